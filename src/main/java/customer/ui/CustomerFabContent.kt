/*
 * Shows a floating add button unless gate is true, in which case nothing is composed. A click
 * stores the string "null", not a Kotlin null, in selectedCustomerId and then navigates to
 * CustomerDetailsScreen, the same steps as NavigateToCustomerAction.
 */
package customer.ui

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.billing.AppConstants
import app.viewmodel.OrderViewModel

class CustomerFabContent(
    private val gate: Boolean,
    private val viewModel: OrderViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        if (gate) return

        FloatingActionButton(
            onClick = {
                viewModel.selectedCustomerId.value = "null"
                navController.navigate("CustomerDetailsScreen")
            },
            containerColor = AppConstants.colorNeutral,
            contentColor = Color.White,
            content = AddButtonLambda
        )
    }
}
