/*
 * Handles the account drawer click as a plain () -> Unit. It starts closing the drawer, clears the
 * expanded flag, sets the view model's counter flag and opens the account route.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.OrderViewModel

class AccountClick(
    private val drawerState: DrawerState,
    private val expandedState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel
) : () -> Unit {
    override fun invoke() {
        // The drawer close is launched, not awaited, so the state writes and the navigation below
        // run before the drawer has finished closing.
        scope.launch {
            CloseDrawerForAccountClick(drawerState)
        }
        expandedState.value = false
        viewModel.counterState.value = true
        navController.navigate("AccountScreen")
    }
}
