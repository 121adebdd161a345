/*
 * Copies amountState into priceState and paymentMethodState into quantityState, turning empty text
 * into "0". It then starts NormalizeAmountsAndLaunchlamdaM in the given scope with the date and
 * reference states, and returns without waiting for that job.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun NormalizeAmountsAndLaunch(
    paymentDateState: State<Long?>,
    coroutineScope: CoroutineScope,
    amountState: State<String>,
    paymentMethodState: State<String>,
    priceState: MutableState<String>,
    quantityState: MutableState<String>,
    paymentReferenceState: MutableState<String>
) {
    priceState.value = amountState.value.ifEmpty { "0" }
    quantityState.value = paymentMethodState.value.ifEmpty { "0" }
    coroutineScope.launch {
        NormalizeAmountsAndLaunchlamdaM(
            paymentDateState = paymentDateState,
            paymentReferenceState = paymentReferenceState
        )
    }
}
