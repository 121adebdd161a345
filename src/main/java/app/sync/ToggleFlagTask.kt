package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveFlag
import app.ui.compat.ViewUtilsCompat

// Stores a boolean flag in the settings DataStore.
class ToggleFlagTask(
    private val repository: app.billing.AppPreferences,
    private val enabled: Boolean
) {
    suspend fun run() {
        // The DataStore is looked up again from repository.context on every run. This class keeps
        // no instance of it between calls.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveFlag(enabled)
        )
    }
}
