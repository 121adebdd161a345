/*
 * Saves one product line for the current order and then refreshes that order's data. It runs as a
 * coroutine body. It reads the name and unit states, stamps the current time and starts the insert
 * without waiting for it. It then clears the adding-product flag, asks for a refresh of the same
 * order id and sets doneState after a short pause.
 */
package app.productlist

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.settings.StoreData
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.InsertProductOrder
import app.viewmodel.OrderViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * price and count are fixed when the action is built. Name and unit are read from their states
 * only when invoke runs.
 */
class SaveProductAction(
    private val store: StoreData,
    private val viewModel: OrderViewModel,
    private val price: String,
    private val count: String,
    private val loadingState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val doneState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = false
        // The stamp has minute precision and uses a zero-padded 24-hour clock.
        val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
        val name = nameState.value
        val unit = unitState.value
        val storeId = store.id
        // Taken once here, so the insert and the refresh use the same order id.
        val productId = viewModel.currentOrderId.value.toString()

        // A blank count is saved as a single item
        viewModel.viewModelScope.launch(
            Dispatchers.IO) {
            // This runs on viewModelScope with the IO dispatcher, not on the caller's scope, so
            // cancelling the caller does not stop the insert. invoke does not wait for this job.
            InsertProductOrder(
                "",
                storeId,
                productId,
                price,
                if (count.isBlank()) "1" else count,
                name,
                unit,
                true,
                time,
                viewModel
            ).invoke()
        }

        viewModel.isAddingProduct.value = false
        ViewUtilsCompat.fetchDataAsync(viewModel, productId)
        // This pauses only the calling coroutine for 100 ms before signalling completion. It does
        // not wait for the insert job.
        delay(100)
        doneState.value = true
    }
}
