/*
 * Builds a copy of the stored record with only the last product sync id changed.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.dataStore2

private suspend fun AppPreferences.setStoreInt(lastId: Int) {
    context.dataStore2.updateData2 {
        it.toBuilder()
            .setLastProductSyncId(lastId)
            .build()
    }
}
