/*
 * Runs ViewUtilsCompat.runWithBlock on the settings DataStore with a SetFlagBlock carrying the
 * flag; it differs from RunStoreScopeLambda only in the block type.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.SetFlagBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

class RunStoreScopeFlagLambda(
    private val scope: AppPreferences,
    private val flag: Boolean
) {
    suspend fun invoke() {
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(scope.context),
            SetFlagBlock(flag, null)
        )
    }
}
