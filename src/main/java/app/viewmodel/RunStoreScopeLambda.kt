/*
 * Same shape as RunStoreScopeFlagLambda, but the flag goes into a SetScopeFlagBlock before
 * ViewUtilsCompat.runWithBlock runs it against the settings DataStore.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.SetScopeFlagBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class RunStoreScopeLambda(private val scope: AppPreferences, private val flag: Boolean) {
    suspend fun invoke() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(scope.context), SetScopeFlagBlock(flag, null))
    }
}
