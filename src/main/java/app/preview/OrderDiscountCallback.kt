/*
 * Implements a string callback that saves the received value as either the order's tax or its
 * discount, then refreshes the order. It starts a background task on the IO dispatcher for the
 * value, updates the view model, and reloads the order's products with both values. Mode 0 updates
 * tax1, and every other mode updates discount1.
 */
package app.preview

import com.welralix.oms.R
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.ClearDataValueTask
import app.viewmodel.OrderViewModel
import app.viewmodel.ReplaceDataValueTask
import kotlinx.coroutines.launch

class OrderDiscountCallback(
    val viewModel: OrderViewModel,
    val orderId: String,
    val context: Context,
    val loading: MutableState<Boolean>,
    val mode: Int,
) : (String) -> Unit {

    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                // launch returns immediately, so the lines below run on the calling thread without
                // waiting for the task to finish.
                viewModel.viewModelScope.launch(
                    kotlinx.coroutines.Dispatchers.IO,
                    block = ClearDataValueTask(viewModel, orderId, it, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                viewModel.tax1.value = it
                viewModel.loading.value = false

                // The new value is passed as the tax and the current discount is kept. A null
                // discount1 becomes an empty string.
                viewModel.loadProductsForOrder(
                    orderId, it, viewModel.discount1.value ?: "", "productString", true
                )

                android.widget.Toast.makeText(context, R.string.information_message_data_get_sucess, android.widget.Toast.LENGTH_SHORT).show()
                // This clears the caller's own loading state as well as the view model's flag set
                // above.
                loading.value = false
            }

            else -> {
                viewModel.viewModelScope.launch(
                    kotlinx.coroutines.Dispatchers.IO,
                    block = ReplaceDataValueTask(viewModel, orderId, it, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )

                viewModel.discount1.value = it
                viewModel.loading.value = false
                // This mirrors mode 0. The new value is the discount, and the stored tax1 is used,
                // or an empty string if it is null.
                viewModel.loadProductsForOrder(
                    orderId, viewModel.tax1.value ?: "", it, "productString", true
                )
                android.widget.Toast.makeText(context, R.string.information_message_data_get_sucess, android.widget.Toast.LENGTH_SHORT).show()
                loading.value = false
            }
        }
    }
}
