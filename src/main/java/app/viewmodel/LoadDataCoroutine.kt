package app.viewmodel

import flow.Z_2
import kotlinx.coroutines.CoroutineScope
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore

/**
 * Builds a DataRequest over the settings DataStore's data flow with command 27 and returns Z_2.m's
 * result unchanged.
 */
class LoadDataCoroutine(
    val viewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val settingsStore = viewModel.savedImageFile

        // The DataStore is obtained from the context held by viewModel.savedImageFile.
        val datastore =
            SettingsDataStore.getDataStore(settingsStore.context).data

        val dataRequest =
            DataRequest(
                dataFlow = datastore,
                command = 27,
            )

        return Z_2.m(
            dataRequest,
        )
    }
}
