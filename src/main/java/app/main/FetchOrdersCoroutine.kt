package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchOrdersCoroutine(private val repository: AppPreferences) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val data = SettingsDataStore.getDataStore2(AppPreferences.dataStoreDelegate, repository.context).value.data
        // Returns only the first emitted value and cancels the flow afterwards.
        return DataRequest(data, 11).first()
    }
}
