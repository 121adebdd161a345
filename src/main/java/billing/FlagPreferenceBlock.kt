package billing

import androidx.datastore.preferences.core.MutablePreferences
import app.billing.AppPreferences

/** Edit block of BackgroundFlagTask: stores the direction of the orders in a home group ("sortAscendingMain"). */
class FlagPreferenceBlock(private val ascending: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.sortAscendingKey] = ascending
    }
}
