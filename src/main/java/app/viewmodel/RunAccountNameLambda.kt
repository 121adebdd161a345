/*
 * Hands the settings DataStore and a SetAccountNameBlock carrying the given name to
 * ViewUtilsCompat.runWithBlock, suspending until that call returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.SetAccountNameBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class RunAccountNameLambda(val preferences: AppPreferences, val name: String) {
    suspend fun invoke() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(preferences.context), SetAccountNameBlock(name, null))
    }
}
