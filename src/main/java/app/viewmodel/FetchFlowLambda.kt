/*
 * Suspends until the preferences' primary flow emits, then returns that first value.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first

class FetchFlowLambda(private val repository: OrderViewModel) {
    suspend fun invoke(): Any? {
        return this.repository.preferences.getPrimaryFlow().first()
    }
}
