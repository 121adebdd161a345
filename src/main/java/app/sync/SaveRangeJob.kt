package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.UpdateRangeRequest
import app.ui.compat.ViewUtilsCompat

internal class SaveRangeJob(
    private val repository: AppPreferences,
    private val from: Int,
    private val to: Int
) {
    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // from and to are passed unchanged, with no ordering or range check here.
        ViewUtilsCompat.runWithBlock(editor, UpdateRangeRequest(from, to))
    }
}
