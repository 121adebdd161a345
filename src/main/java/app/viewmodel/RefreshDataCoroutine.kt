/*
 * Reads one value from the settings DataStore through a DataRequest built with command 3 and hands
 * it back to the launching coroutine.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore

/**
 * Same as LoadDataCoroutine except for command 3; the first value is returned unchanged.
 */
class RefreshDataCoroutine(
    val viewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val settingsStore = viewModel.preferences
        val flow = SettingsDataStore.getDataStore(settingsStore.context)
        val data = flow.data
        // first() suspends until the flow emits, then stops collecting. It throws if the flow
        // completes without emitting.
        return DataRequest(data, 3).first()
    }
}
