package app.settings

import app.billing.AppPreferences
import app.billing.MappedFlow
import kotlinx.coroutines.flow.first

/**
 * Returns a single mapped value from the current DataStore data, then stops collecting.
 */
internal suspend fun LoadDataJob(repository: AppPreferences) =
    MappedFlow(repository.dataStore.data, 3).first()
