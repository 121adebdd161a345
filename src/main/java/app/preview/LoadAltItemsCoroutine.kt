/*
 * Suspends until altItemsFlow emits, then returns only that first value.
 */
package app.preview

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun loadAltItems(prefsDataStore: AppPreferences): Any? {
    return prefsDataStore.altItemsFlow.first()

}
