/*
 * Runs a CacheKeyOperation for the single given key against the settings data store of the
 * preferences' context through ViewUtilsCompat.runWithBlock, suspending meanwhile.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheKeyOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ClearCacheTask(private val database: AppPreferences, private val key: String) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheKeyOperation(key, null))
    }
}
