/*
 * Reads the logged-in flag, the e-mail and the name from the preference DataStore into three
 * Compose states.
 */
package app.signup

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun loadAndBindState(preferences: AppPreferences, state1: MutableState<Boolean>, state2: MutableState<String>, state3: MutableState<String>) {
    // Each line takes its own snapshot with first(). Missing keys become false or an empty string.
    state1.value = preferences.dataStore.data.first()[AppPreferences.isLoggedKey] ?: false
    state2.value = preferences.dataStore.data.first()[AppPreferences.loggedEmailKey] ?: ""
    state3.value = preferences.dataStore.data.first()[AppPreferences.loggedNameKey] ?: ""
}
