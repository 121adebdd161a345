/*
 * Suspends for septenaryFlow's first emission, returns it and stops collecting.
 */
package app.settings

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

internal suspend fun FirstEmissionJob(repository: AppPreferences) =
    repository.septenaryFlow.first()
