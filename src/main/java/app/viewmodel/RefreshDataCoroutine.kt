package app.viewmodel

import flow.Z_2
import kotlinx.coroutines.CoroutineScope
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore

/**
 * Same as LoadDataCoroutine except for command 3; the result of Z_2.m is returned unchanged.
 */
class RefreshDataCoroutine(
    val viewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val settingsStore = viewModel.savedImageFile
        val flow = SettingsDataStore.getDataStore(settingsStore.context)
        val data = flow.data
        return Z_2.m(DataRequest(data, 3))
    }
}
