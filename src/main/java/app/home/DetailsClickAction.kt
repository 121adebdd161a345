/*
 * Handles the click that opens the details screen. It checks loading, connectivity, a counter and
 * the cart settings, and the first matching branch wins. Only when no check blocks it does it
 * reset the selected order and navigate, so each click has exactly one outcome.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.billing.CartUiState
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

internal class DetailsClickAction(
    private val showDialog: MutableState<Int>,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val isOnline: State<Boolean>,
    private val showWarning: MutableState<Boolean>,
    private val showLimit: MutableState<Boolean>,
    private val settings: State<CartUiState?>,
) : () -> Unit {

    override fun invoke() {
        val booleanValue = isLoading.value
        // Being offline while idle shows the warning before the counter is ever looked at.
        if (!booleanValue && !isOnline.value) {
            showWarning.value = true
        } else if (!isLoading.value && showDialog.value >= 5) {
            showLimit.value = true
        } else if (!isOnline.value && settings.value?.canInsertOrders != true) {
            android.widget.Toast.makeText(context, R.string.noTestData, android.widget.Toast.LENGTH_SHORT).show()
        } else {
            // Both ids are set to the literal text "null", not a null reference, before
            // navigating.
            viewModel.currentOrderId.value = "null"
            viewModel.editItemIdState.value = "null"
            navController.navigate("DetailsScreen")
        }
    }
}
