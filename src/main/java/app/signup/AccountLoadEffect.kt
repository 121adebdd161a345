/*
 * Reads the saved login flag, email and name from the preferences data store and writes each into
 * its own Compose state.
 */
package app.signup

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun AccountLoadEffect(preferences: AppPreferences, loggedInState: MutableState<Boolean>, emailState: MutableState<String>, nameState: MutableState<String>) {
    // Each key takes its own first snapshot of the data store; a missing key falls back to false
    // or an empty string.
    loggedInState.value = preferences.dataStore.data.first()[AppPreferences.isLoggedKey] ?: false

    emailState.value = preferences.dataStore.data.first()[AppPreferences.loggedEmailKey] ?: ""

    nameState.value = preferences.dataStore.data.first()[AppPreferences.loggedNameKey] ?: ""
}
