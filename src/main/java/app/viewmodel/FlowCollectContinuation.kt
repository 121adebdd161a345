package app.viewmodel

import app.sync.CachedLists

class FlowCollectContinuation(private val repository: OrderViewModel) {

    // The shared flow never completes, so this only ends by cancellation.
    suspend fun run(): Nothing {
        // Each value goes to a StateCollector with tag 0; the sibling observers pass
        // 1, 3 and 4.
        CachedLists.refreshSignal.collect(StateCollector(repository, 0))
    }
}
