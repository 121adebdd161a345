package app.signup

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

/**
 * Suspends until each flow emits once, reading login flag, email and name in that order.
 */
suspend fun AccountLoadEffect(preferences: AppPreferences, loggedInState: MutableState<Boolean>, emailState: MutableState<String>, nameState: MutableState<String>) {
    loggedInState.value = preferences.senaryFlow.first()

    emailState.value = preferences.quinaryFlow.first()

    nameState.value = preferences.quaternaryFlow.first()
}
