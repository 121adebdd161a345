/*
 * Builds a copy of the stored record with only the last store sync id changed.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.dataStore2

private suspend fun AppPreferences.storeSyncId(l: Long) {
    context.dataStore2.updateData2 {
        it.toBuilder()
            .setLastStoreSyncId(l)
            .build()
    }
}
