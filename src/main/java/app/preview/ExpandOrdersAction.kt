/*
 * Click handler that stores the phone text read from the source state in the view model and sets
 * the selected option to "phone". It then navigates to the expanded orders screen.
 */
package app.preview

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel

class ExpandOrdersAction(
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val sourceState: State<OrderState>
) : () -> Unit {
    override fun invoke() { viewModel.selectedPhone.value = readStateText6(sourceState); viewModel.selectedOption.value = "phone"; navController.navigate("OrdersExpandedScreen") }
}
