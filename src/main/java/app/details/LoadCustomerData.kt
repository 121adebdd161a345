package app.details

import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import app.datastore.flow.DataResult
import kotlinx.coroutines.flow.first

/**
 * Reads the first value of the mapped data flow of the [SettingsDataStore].
 *
 * @param preferences The [AppPreferences] instance used to access the application's context
 *   and data store.
 */
suspend fun LoadCustomerData(preferences: AppPreferences) =
    // Wrap the data store's flow and wait for its first emitted value.
    DataRequest(
        SettingsDataStore.getDataStore(preferences.context).data,
        2
    ).first()
