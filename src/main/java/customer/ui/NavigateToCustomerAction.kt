/*
 * Opens CustomerDetailsScreen after setting selectedCustomerId to the string "null", the same
 * steps as the add button in CustomerFabContent.
 */
package customer.ui

import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavigateToCustomerAction(
    private val viewModel: OrderViewModel,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectedCustomerId.value = "null"
        navController.navigate("CustomerDetailsScreen")
    }
}
