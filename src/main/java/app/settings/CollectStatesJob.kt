/*
 * Copies three stored settings from the DataStore into Compose state, one after another: a Boolean
 * under key 8, then Strings under keys 7 and 6.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import app.billing.DataRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun CollectStatesJob(
    repository: AppPreferences,
    connectedState: MutableState<Boolean>,
    firstState: MutableState<String>,
    lastState: MutableState<String>
) {
    // The support contacts the remote config stored: WhatsApp on, its number, the Telegram id.
    val connectedFlow = DataRequest(repository.dataStore.data, 8).map { it as Boolean }
    connectedState.value = connectedFlow.first()

    val firstFlow = DataRequest(repository.dataStore.data, 7).map { it as String }
    firstState.value = firstFlow.first()

    val lastFlow = DataRequest(repository.dataStore.data, 6).map { it as String }
    lastState.value = lastFlow.first()
}
