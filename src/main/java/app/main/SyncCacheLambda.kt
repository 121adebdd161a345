/*
 * Suspends until septenaryFlow emits, then returns that first value.
 */
package app.main

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

suspend fun loadSeptenary(
    SyncTAG: AppPreferences,
) = SyncTAG.septenaryFlow.first()
