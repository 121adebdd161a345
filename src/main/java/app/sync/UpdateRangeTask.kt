package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveRange
import app.ui.compat.ViewUtilsCompat

// Stores a pair of int values in the settings DataStore.
class UpdateRangeTask(
    private val repository: app.billing.AppPreferences,
    private val start: Int,
    private val end: Int
) {
    suspend fun run() {
        // start and end are passed in that order. Nothing here checks that start is at most end.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveRange(start, end)
        )
    }
}
