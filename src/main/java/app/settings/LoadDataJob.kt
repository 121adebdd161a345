/*
 * Returns the first value that DataResult produces for key 3 of the DataStore.
 */
package app.settings

import app.billing.AppPreferences
import app.datastore.flow.DataResult
import kotlinx.coroutines.flow.first

internal suspend fun LoadDataJob(repository: AppPreferences) =
    DataResult(repository.dataStore.data, 3).first()
