package app.sync

import app.billing.AppPreferences
import app.billing.SetFlagRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SetFlagJob(
    private val repository: AppPreferences,
    private val flag: Boolean
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // Uses the same store and runWithBlock path as the other settings jobs.
        ViewUtilsCompat.runWithBlock(editor, SetFlagRequest(flag))
    }
}
