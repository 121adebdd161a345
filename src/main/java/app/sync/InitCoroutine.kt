/*
 * Opens the settings DataStore for the app context and runs initEdit on it through
 * ViewUtilsCompat.runWithBlock.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun initCoroutine(prefs: AppPreferences) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    ViewUtilsCompat.runWithBlock(ds2) { it.initEdit() }
}
