/*
 * Suspends for the first value of itemsFlow and returns it.
 */
package app.preview

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun loadItems(prefsDataStore: AppPreferences): Any?  =
 prefsDataStore.itemsFlow.first()
