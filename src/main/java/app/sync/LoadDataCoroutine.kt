package app.sync

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore

suspend fun loadDataCoroutine(prefs: AppPreferences): Any? {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    val data = ds2.data
    // Returns whatever flow.Z_2.m yields, so callers get Any? and must cast.
    return flow.Z_2.m(DataRequest(data, 0))
}
