/*
 * Wraps the settings DataStore data flow in a DataRequest (argument 0) and returns the first value
 * that wrapper emits.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

class MapDataFlowLambda(private val repository: OrderViewModel) {
    suspend fun invoke(): Any? {
        return DataRequest(
                SettingsDataStore.getDataStore(this.repository.preferences.context).data, 0).first()
    }
}
