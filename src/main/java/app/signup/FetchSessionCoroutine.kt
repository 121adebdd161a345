/*
 * Returns, untyped, the first value that DataRequest emits when built over the settings DataStore
 * of the AppPreferences context with 17. first() suspends until that value arrives.
 */
package app.signup

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

class FetchSessionCoroutine(private val repository: AppPreferences) {
    suspend fun run(): Any? {
        val dataStore =
            SettingsDataStore.getDataStore(repository.context)
        val data = dataStore.data
        return (
            DataRequest(
                data,
                17
            )
        ).first()
    }
}
