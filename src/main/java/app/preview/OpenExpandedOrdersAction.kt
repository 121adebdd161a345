/*
 * Stores the phone state's text and the "phone" option on the view model, then opens
 * OrdersExpandedScreen, taking the same steps as the other expanded-orders handler.
 */
package app.preview

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class OpenExpandedOrdersAction(
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val phoneState: State<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedPhone.value = readStateText6(phoneState)
        viewModel.selectedOption.value = "phone"
        // Navigation comes last, after both view-model writes have happened.
        navController.navigate("OrdersExpandedScreen")
    }
}
