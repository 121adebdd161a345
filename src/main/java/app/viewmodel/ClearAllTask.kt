/*
 * Hands a CacheClearOperation and the data store obtained from the preferences' context to
 * ViewUtilsCompat.runWithBlock, suspending the caller until it returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheClearOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ClearAllTask(private val database: AppPreferences) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheClearOperation(null))
    }
}
