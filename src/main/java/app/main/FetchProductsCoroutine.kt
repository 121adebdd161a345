package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchProductsCoroutine(private val repository: AppPreferences) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val data = SettingsDataStore.getDataStore2(AppPreferences.dataStoreDelegate, repository.context).value.data
        // first() takes one emission and stops collecting, so later preference changes are
        // ignored.
        return DataRequest(data, 14).first()
    }
}
