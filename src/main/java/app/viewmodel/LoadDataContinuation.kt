package app.viewmodel

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.dataStore
import flow.Z_2

class LoadDataContinuation(private val repository: AppPreferences) {

    suspend fun run(): Any? {
        val readContext = repository.context.dataStore
        // The preferences data flow is handed to Z_2.m, and its result is returned as is.
        return Z_2.m(DataRequest(readContext.data, 9))
    }
}
