/*
 * Passes the settings DataStore for the preferences' context, plus a SetStoreNameBlock holding the
 * name, to ViewUtilsCompat.runWithBlock and suspends until done.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.SetStoreNameBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class RunStoreNameLambda(private val scope: AppPreferences, private val name: String) {
    suspend fun invoke() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(scope.context), SetStoreNameBlock(name, null))
    }
}
