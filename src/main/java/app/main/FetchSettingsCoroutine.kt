package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchSettingsCoroutine(private val repository: AppPreferences) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val data = SettingsDataStore.getDataStore2(AppPreferences.dataStoreDelegate, repository.context).value.data
        // Suspends until the preferences flow first emits, then returns that single value.
        return DataRequest(data, 6).first()
    }
}
