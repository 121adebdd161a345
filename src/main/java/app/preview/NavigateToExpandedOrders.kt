/*
 * Copies the phone state's text into the view model, sets the option to "phone", then navigates to
 * OrdersExpandedScreen.
 */
package app.preview

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavigateToExpandedOrders(
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val phoneState: State<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedPhone.value = readStateText6(phoneState)
        viewModel.selectedOption.value = "phone"
        // Both fields are written before navigate is called, so they already hold the selection
        // when the route is requested.
        navController.navigate("OrdersExpandedScreen")
    }
}
