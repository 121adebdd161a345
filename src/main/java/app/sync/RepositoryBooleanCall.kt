package app.sync

import app.billing.AppPreferences
import app.billing.dataStore2

/**
 * Sets the sync flag; toBuilder keeps every other stored field unchanged.
 */
private suspend fun AppPreferences.setStoreBoolean(b: Boolean) {
    context.dataStore2.updateData2 {
        it.toBuilder()
            .setSync(b)
            .build()
    }
}
