/*
 * Closes the dialog by clearing its flag, sets the view model's counterState to true, then
 * navigates to the account route; it is used as a no-argument button callback.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavigateToAccountAction(private val viewModel: OrderViewModel, private val navController: NavController, private val dialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        dialogState.value = false
        viewModel.counterState.value = true
        navController.navigate("AccountScreen")
    }
}
