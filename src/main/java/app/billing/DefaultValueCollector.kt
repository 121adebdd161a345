/*
 * Wraps a downstream collector so that each Preferences snapshot emitted upstream becomes one
 * setting, picked by the index fixed at construction, with its default substituted when the key is
 * unset.
 */
package app.billing

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Reads the preference selected by index, falls back to its default and passes it downstream.
class DefaultValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val index: Int
) :
    FlowCollector<Any?> {

    /**
     * The value must be a Preferences snapshot; anything else fails the cast and throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val result: Any?

        when (index) {
            0 -> {
                result = (value as Preferences)[AppPreferences.selectedGroupValueKey] ?: "all"
            }

            1 -> {
                result = (value as Preferences)[AppPreferences.selectedPeriodKey] ?: "period_day"
            }

            2 -> {
                result = (value as Preferences)[AppPreferences.selectedSortOptionKey] ?: "date"
            }

            3 -> {
                result = (value as Preferences)[AppPreferences.messageKey] ?: false
            }

            4 -> {
                result = (value as Preferences)[AppPreferences.groupAscendingKey] ?: false
            }

            5 -> {
                result = (value as Preferences)[AppPreferences.sortAscendingKey] ?: false
            }

            6 -> {
                result = (value as Preferences)[AppPreferences.telegramIdKey] ?: "@example_channel"
            }

            7 -> {
                result = (value as Preferences)[AppPreferences.whatsappNumberKey] ?: "123"
            }

            8 -> {
                result = (value as Preferences)[AppPreferences.whatsappOnKey] ?: false
            }

            9 -> {
                result = (value as Preferences)[AppPreferences.isLoggedKey] ?: false
            }

            else -> {
                // Every index outside 0 to 9, such as -1 or 10, lands here and yields the
                // language, "Persian" if unset.
                result = (value as Preferences)[AppPreferences.languageKey] ?: "Persian"
            }
        }

        // Forwards exactly one value per upstream emission.
        downstream.emit(result)
    }
}
