/*
 * Click handler that sets the view model's counter state to true, then navigates to the account
 * route.
 */
package app.home

import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class AccountClickAction(
    val viewModel: OrderViewModel,
    val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        viewModel.counterState.value = true
        navController.navigate("AccountScreen")
    }
}
