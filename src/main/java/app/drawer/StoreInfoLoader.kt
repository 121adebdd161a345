package app.drawer

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import app.billing.AppPreferences.Companion.dataStore
import kotlinx.coroutines.flow.first

/**
 * Loads the support contacts shown in the drawer (from the remote config values kept in the
 * preferences) into the given states: whether WhatsApp is on, the WhatsApp number, the Telegram id
 * and the Instagram id.
 */
class StoreInfoLoader(
    private val repository: AppPreferences,
    private val ratingState: MutableState<Boolean>,
    private val addressState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>
) {
    /**
     * Loads the contacts from the preferences.
     */
    suspend fun load() {
        // One snapshot of the preferences; a value not stored yet leaves WhatsApp off and the ids
        // empty.
        val preferences = repository.context.dataStore.data.first()
        ratingState.value = preferences[AppPreferences.whatsappOnKey] ?: false
        addressState.value = preferences[AppPreferences.whatsappNumberKey] ?: ""
        phoneState.value = preferences[AppPreferences.telegramIdKey] ?: ""
        emailState.value = preferences[AppPreferences.instaIdKey] ?: ""
    }
}
