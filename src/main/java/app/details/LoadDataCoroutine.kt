package app.details

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import app.datastore.flow.DataResult
import flow.CoroutineRunner

// Wraps the stored data in a request and returns what the runner resolves it to
suspend fun loadData(repository: AppPreferences): Any? {
    // The cast throws when the store is not a DataResult. The runner's result is returned
    // unchanged and may be null.
    val data = SettingsDataStore.getDataStore(repository.context).data
    return CoroutineRunner.process(DataRequest(data, 2))
}
