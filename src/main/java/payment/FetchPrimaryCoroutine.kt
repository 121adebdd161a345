package payment

import app.billing.AppPreferences
import flow.m

class FetchPrimaryCoroutine(private val repository: AppPreferences) {
    /**
     * Suspends until m() returns a result from the repository's secondary flow.
     */
    suspend fun fetch(): Any? = repository.secondaryFlow.m()
}
