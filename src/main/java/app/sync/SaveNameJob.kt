package app.sync

import app.billing.AppPreferences
import app.billing.SaveNameRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SaveNameJob(
    private val repository: AppPreferences,
    private val name: String
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // The name is written as given, and empty strings are not rejected here.
        ViewUtilsCompat.runWithBlock(editor, SaveNameRequest(name))
    }
}
