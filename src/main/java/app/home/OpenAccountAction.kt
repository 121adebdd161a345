/*
 * Closes the dialog, sets the view model's counter flag to true and navigates to the account
 * screen, in that order, on each call.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

internal class OpenAccountAction(
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showDialog.value = false
        viewModel.counterState.value = true
        navController.navigate("AccountScreen")
    }
}
