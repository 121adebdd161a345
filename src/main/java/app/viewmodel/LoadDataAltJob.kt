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
        val context = viewModel.getSavedImageFile.context
        val prefs = SettingsDataStore.getDataStore(context)

        // This throws ClassCastException if the current value is not a DataResult.
        val stateFlow = prefs.value as DataResult
        val currentData = stateFlow.data

        // Differs from LoadDataJob only by passing 7.
        return DataRequest(currentData, 7).first()
    }
}
