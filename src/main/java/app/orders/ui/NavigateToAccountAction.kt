/*
 * Acts as a click handler. It closes the menu, sets the view model's counter flag, then navigates
 * to the account route.
 */
package app.orders.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavigateToAccountAction(
    private val appViewModel: OrderViewModel,
    private val navController: NavController,
    private val menuOpenState: MutableState<Boolean>
) : () -> Unit {

        override fun invoke() {
            menuOpenState.value = false
            appViewModel.counterState.value = true
            navController.navigate("AccountScreen")
        }
    }
