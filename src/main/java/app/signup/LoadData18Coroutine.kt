/*
 * Suspends until the settings DataStore's DataResult flow, built with 18, emits, and returns that
 * value.
 */
package app.signup

import app.billing.AppPreferences
import app.datastore.flow.DataResult
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.first

suspend fun loadData18(preferences: AppPreferences) = DataResult(SettingsDataStore.getDataStore(preferences.context).data, 18).first()
