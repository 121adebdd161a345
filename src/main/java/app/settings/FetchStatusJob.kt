/*
 * Suspends until the repository's primary flow emits, then returns that value.
 */
package app.settings

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

internal suspend fun FetchStatusJob(repository: AppPreferences) =
    repository.getPrimaryFlow().first()
