/*
 * Hands a CacheResetOperation and the settings data store for the preferences' context to
 * ViewUtilsCompat.runWithBlock, suspending the caller until it returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheResetOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ResetDataTask(private val database: AppPreferences) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheResetOperation(null))
    }
}
