package app.sync

import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.delay

// Marks the sync as finished after one minute
private suspend fun OrderViewModel.finishAfterDelay() {

    // Sets FINISHED even if a sync is still running; cancelling the scope skips it.
    delay(60000)

    syncStatus.value = OrderState.FINISHED
}
