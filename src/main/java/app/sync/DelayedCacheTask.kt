/*
 * Hands the settings DataStore for repository.context and the block built by
 * saveTimestamp(seedTime) to ViewUtilsCompat.runWithBlock, and suspends until it returns.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveTimestamp
import app.ui.compat.ViewUtilsCompat

// Stores a long value in the settings DataStore.
class DelayedCacheTask(
    private val repository: app.billing.AppPreferences,
    private val seedTime: Long
) {
    suspend fun run() {
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveTimestamp(seedTime)
        )
    }
}
