/*
 * Decides what a tap on the add button does. It reads the loading, busy, click-count and cart
 * states at the moment of the tap. Then it either opens a dialog, opens a sheet, shows a toast, or
 * loads the given customer into the view model and moves to the details screen.
 */
package app.orders.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.customer.CustomerData
import app.billing.CartUiState
import app.viewmodel.OrderViewModel

class FabClickHandler(
    private val clickCountState: MutableState<Int>,
    private val viewModel: OrderViewModel,
    private val order: CustomerData?,
    private val navController: NavController,
    private val context: Context,
    private val isLoadingState: MutableState<Boolean>,
    private val isBusyState: State<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val showSheetState: MutableState<Boolean>,
    private val uiState: State<CartUiState?>
) {
    fun onClick() {
        // The branches are checked in order and the first match wins. For example, with loading
        // false and busy false the dialog opens even if the click count is 5 or more.
        when {
            !isLoadingState.value && !isBusyState.value -> {
                dialogState.value = true
            }
            // This branch is reached only when the first branch failed while not loading, which
            // means busy is true.
            !isLoadingState.value && clickCountState.value >= 5 -> {
                showSheetState.value = true
            }
            // This branch is reached only while loading is true and busy is false. A null UI state
            // counts as not allowed, because `null != true`.
            !isBusyState.value && uiState.value?.canInsertOrders != true -> {
                android.widget.Toast.makeText(context, 2131755663, android.widget.Toast.LENGTH_SHORT).show()
            }
            else -> {
                // This branch is reached in three cases: not loading, busy and a count under 5;
                // loading and busy; or loading, not busy and insert allowed. If order is null,
                // every customer field is set to null.
                viewModel.customerId.value = order?.id
                viewModel.customerName.value = order?.name
                viewModel.customerPhone.value = order?.phone
                viewModel.customerInstagram.value = order?.instagram
                viewModel.customerAddress.value = order?.address
                viewModel.customerEmail.value = order?.email
                viewModel.customerGender.value = order?.gender
                viewModel.currentOrderId.value = "null"
                navController.navigate("DetailsScreen")
            }
        }
    }
}
