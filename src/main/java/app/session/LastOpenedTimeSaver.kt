/*
 * Stores the current time in milliseconds under lastOpenedTimeKey in the shared settings store,
 * replacing any earlier value.
 */
package app.session

import androidx.datastore.preferences.core.edit
import app.billing.AppPreferences
import app.billing.AppPreferences.Companion.dataStore

class LastOpenedTimeSaver(private val repository: AppPreferences) {

    suspend fun save() {
        val now = System.currentTimeMillis()
        repository.context.dataStore.edit { store ->
            store[AppPreferences.lastOpenedTimeKey] = now
        }
    }
}
