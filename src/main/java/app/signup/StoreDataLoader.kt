package app.signup

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

/**
 * Reads the first value of the preferences data flow mapped with kind 15.
 */
internal class StoreDataLoader(private val dataStore: AppPreferences) {
    suspend fun load(): Any? {
        val data = SettingsDataStore.getDataStore(dataStore.context).data
        // first() suspends until the flow emits once, then stops collecting; kind 15 selects this
        // mapping.
        return DataRequest(data, 15).first()
    }
}
