/*
 * Wraps the enable flag in a CacheFlagOperation and hands it, with the settings data store for the
 * preferences' context, to ViewUtilsCompat.runWithBlock, suspending until that call returns.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.CacheFlagOperation
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ApplyFlagTask(private val database: AppPreferences, private val enable: Boolean) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(SettingsDataStore.getDataStore(database.context), CacheFlagOperation(enable, null))
    }
}
