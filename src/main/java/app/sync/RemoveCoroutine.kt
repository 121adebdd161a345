/*
 * Removes the string preference called key from the settings DataStore. The name is wrapped with
 * stringPreferencesKey so it matches a string-typed entry.
 */
package app.sync

import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun removeCoroutine(prefs: AppPreferences, key: String) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    ViewUtilsCompat.runWithBlock(ds2) { it.remove(stringPreferencesKey(key)) }
}
