package payment

import app.billing.AppPreferences
import kotlinx.coroutines.flow.first

class FetchSecondaryCoroutine(private val repository: AppPreferences) {
    /**
     * Suspends until the first value of the repository's tertiary flow.
     */
    suspend fun fetch(): Any? = repository.tertiaryFlow.first()
}
