package app.settings

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

/**
 * Takes only the first emission of each flow, one after another; later preference changes do not
 * update these states.
 */
internal suspend fun CollectStatesJob(
    repository: AppPreferences,
    connectedState: MutableState<Boolean>,
    firstState: MutableState<String>,
    lastState: MutableState<String>
) {
    val connectedFlow = repository.quinaryFlow
    connectedState.value = connectedFlow.first()

    val firstFlow = repository.senaryFlow
    firstState.value = firstFlow.first() ?: ""

    val lastFlow = repository.quaternaryFlow
    lastState.value = lastFlow.first()
}
