/*
 * Passes the settings DataStore for repository's context and a new PreferenceBlock to
 * ViewUtilsCompat.runWithBlock, and suspends until that call returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import billing.PreferenceBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class BackgroundTask(
    val repository: AppPreferences,
) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(repository.context), PreferenceBlock())
    }
}
