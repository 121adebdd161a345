package app.signup

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import flow.CoroutineRunner

/**
 * Runs this store's data through CoroutineRunner with 23; the result is untyped, so callers cast
 * it.
 */
class FetchUserDataCoroutine(private val repository: AppPreferences) {
    suspend fun run(): Any? {
        val dataStore =
            SettingsDataStore.getDataStore(repository.context)
        val data = dataStore.data
        return CoroutineRunner.execute(
            DataRequest(
                data,
                23
            )
        )
    }
}
