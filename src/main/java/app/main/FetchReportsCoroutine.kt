package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchReportsCoroutine(private val repository: AppPreferences) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val data = SettingsDataStore.getDataStore2(AppPreferences.dataStoreDelegate, repository.context).value.data
        // Suspends for one emission; later updates to the store are not seen here.
        return DataRequest(data, 25).first()
    }
}
