/*
 * Runs a CacheRemoveOperation for the given key against the settings data store of the
 * preferences' context through ViewUtilsCompat.runWithBlock, suspending until done.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheRemoveOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class DeleteCacheTask(private val database: AppPreferences, private val key: String) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheRemoveOperation(key, null))
    }
}
