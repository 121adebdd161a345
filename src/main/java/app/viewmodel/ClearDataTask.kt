/*
 * Passes a CacheDeleteOperation and the settings data store for the preferences' context to
 * ViewUtilsCompat.runWithBlock, suspending the caller until it completes.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheDeleteOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ClearDataTask(private val database: AppPreferences) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheDeleteOperation(null))
    }
}
