/*
 * Reads the settings DataStore once: DataRequest with the constant 11 wraps its data flow, and the
 * first emitted value is returned.
 */
package app.main

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchOrdersCoroutine(private val repository: AppPreferences) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val data = SettingsDataStore.getDataStore(repository.context).data
        // first() suspends until one value arrives and then cancels collection.
        return DataRequest(data, 11).first()
    }
}
