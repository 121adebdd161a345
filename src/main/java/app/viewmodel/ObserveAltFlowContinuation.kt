package app.viewmodel

import app.sync.Counters

class ObserveAltFlowContinuation(private val repository: OrderViewModel) {

    // The shared flow never completes, so this only ends by cancellation.
    suspend fun run(): Nothing {
        // This uses the same collector type as the refresh-signal observer, but with tag 1.
        Counters.refreshTrigger.collect(StateCollector(repository, 1))
    }
}
