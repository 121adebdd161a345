/*
 * Collects syncRequest; a STARTED request first runs sharedSuspendMethod, and only after it
 * returns is each value, STARTED or not, copied into liveDataFlow.
 */
package app.sync

import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun OrderViewModel.observeFlowSubscription() {
    syncRequest.collect(
        object : FlowCollector<OrderState> {
            override suspend fun emit(value: OrderState) {
                if (value == OrderState.STARTED) {
                    sharedSuspendMethod()
                }

                this@observeFlowSubscription.liveDataFlow.value = value
            }

        })
}
