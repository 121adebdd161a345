package app.viewmodel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore

/**
 * Builds a DataRequest over the settings DataStore's data flow with command 27 and returns its
 * first value unchanged.
 */
class LoadDataCoroutine(
    val viewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val settingsStore = viewModel.preferences

        // The DataStore is obtained from the context held by viewModel.preferences.
        val datastore =
            SettingsDataStore.getDataStore(settingsStore.context).data

        val dataRequest =
            DataRequest(
                datastore,
                27,
            )

        return dataRequest.first()
    }
}
