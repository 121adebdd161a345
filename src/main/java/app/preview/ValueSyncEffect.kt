/*
 * Suspends until the block from TotalAmountCollector, built from the total and purchase-info
 * states, has run on the IO dispatcher with that context's scope as receiver.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ValueSyncEffect(
    totalAmount: MutableState<Double>, purchaseInfoState: State<PurchaseInfo?>,
) {
    withContext(Dispatchers.IO) {
        (app.preview.TotalAmountCollector(null, totalAmount, purchaseInfoState) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
    }
}
