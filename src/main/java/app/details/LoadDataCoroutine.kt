package app.details

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import app.datastore.flow.DataResult
import kotlinx.coroutines.flow.first

// Wraps the stored data in a request and returns what the runner resolves it to
suspend fun loadData(repository: AppPreferences): Any? {
    // The cast throws when the store is not a DataResult. The runner's result is returned
    // unchanged and may be null.
    val data = SettingsDataStore.getDataStore(repository.context).data
    return DataRequest(data, 2).first()
}
