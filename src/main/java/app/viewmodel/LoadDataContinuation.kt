package app.viewmodel

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.dataStore
import kotlinx.coroutines.flow.first

class LoadDataContinuation(private val repository: AppPreferences) {

    suspend fun run(): Any? {
        val readContext = repository.context.dataStore
        // The first value of the preferences data flow is returned as is.
        return DataRequest(readContext.data, 9).first()
    }
}
