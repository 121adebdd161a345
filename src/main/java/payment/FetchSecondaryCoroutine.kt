package payment

import app.billing.AppPreferences
import flow.m

class FetchSecondaryCoroutine(private val repository: AppPreferences) {
    /**
     * Suspends until m() returns a result from the repository's tertiary flow.
     */
    suspend fun fetch(): Any? = repository.tertiaryFlow.m()
}
