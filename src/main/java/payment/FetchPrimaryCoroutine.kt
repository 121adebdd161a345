package payment

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

class FetchPrimaryCoroutine(private val repository: AppPreferences) {
    /**
     * Suspends until the first value of the repository's secondary flow.
     */
    suspend fun fetch(): Any? = repository.secondaryFlow.first()
}
