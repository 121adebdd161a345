package app.viewmodel

import flow.CoroutineRunner

class FetchFlowLambda(private val repository: OrderViewModel) {
    suspend fun invoke(): Any? {
        // Only the first value is taken, then collection of the primary flow stops.
        return CoroutineRunner.firstValue(this.repository.preferences.getPrimaryFlow())
    }
}
