package app.sync

import app.billing.AppPreferences
import app.billing.ResetRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ResetJob(
    private val repository: AppPreferences
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // No arguments are taken, and what gets reset is decided by ResetRequest.
        ViewUtilsCompat.runWithBlock(editor, ResetRequest())
    }
}
