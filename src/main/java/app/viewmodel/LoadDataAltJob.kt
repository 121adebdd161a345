/*
 * Returns the first item of the settings store's data flow, wrapped in a DataRequest with argument
 * 7, and suspends until the store emits.
 */
package app.viewmodel

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import app.datastore.flow.DataResult
import kotlinx.coroutines.flow.first

internal class LoadDataAltJob(
    private val viewModel: OrderViewModel
) {
    suspend fun run(): Any? {
        val context = viewModel.preferences.context
        val prefs = SettingsDataStore.getDataStore(context)

        val stateFlow = prefs
        val currentData = stateFlow.data

        return DataRequest(currentData, 7).first()
    }
}
