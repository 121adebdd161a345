/*
 * Suspends until getPages() emits, then returns that first value.
 */
package app.main

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun loadPages(SyncTAG2: AppPreferences) = SyncTAG2.getPages().first()
