package app.sync

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

suspend fun loadDataCoroutine(prefs: AppPreferences): Any? {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    val data = ds2.data
    // Returns the first value the request yields, so callers get Any? and must cast.
    return DataRequest(data, 0).first()
}
