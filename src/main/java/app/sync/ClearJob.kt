package app.sync

import app.billing.AppPreferences
import app.billing.ClearRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ClearJob(
    private val repository: AppPreferences
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // No arguments are taken, and what gets cleared is decided by ClearRequest.
        ViewUtilsCompat.runWithBlock(editor, ClearRequest())
    }
}
