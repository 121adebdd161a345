package app.sync

import app.billing.AppPreferences
import app.billing.SaveIndexRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SaveIndexJob(
    private val repository: AppPreferences,
    private val index: Int
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // The index is written as given, and negative values are not rejected here.
        ViewUtilsCompat.runWithBlock(editor, SaveIndexRequest(index))
    }
}
