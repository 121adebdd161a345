package app.signup

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import flow.CoroutineRunner

class FetchCartCoroutine(private val repository: AppPreferences) {
    suspend fun run(): Any? {
        val dataStore =
            SettingsDataStore.getDataStore(repository.context)
        val data = dataStore.data
        return CoroutineRunner.execute(
            DataRequest(
                data,
                22
            )
        )
    }
}
