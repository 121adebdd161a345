package app.signup

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

/**
 * Reads the first value of the preferences data flow mapped with kind 21.
 */
internal class StoreDataRefresher(private val dataStore: AppPreferences) {
    suspend fun refresh(): Any? {
        val data = SettingsDataStore.getDataStore(dataStore.context).data
        // first() suspends until the flow emits once, then stops collecting; kind 21 selects this
        // mapping.
        return DataRequest(data, 21).first()
    }
}
