/*
 * Passes the settings DataStore for repository's context and a new DefaultPreferenceBlock to
 * ViewUtilsCompat.runWithBlock, and suspends until that call returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import billing.DefaultPreferenceBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class BackgroundRefreshTask (
    val repository: AppPreferences,
) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(repository.context), DefaultPreferenceBlock())
    }
}
