package app.screens.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm action of the sign-in dialog shown when a store is added without an account: hides the
 * dialog, opens the account screen and closes the drawer.
 */
class DrawerConfirmAction(
    private val drawerState: DrawerState,
    private val visibleState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        viewModel.counterState.value = true
        navController.navigate("AccountScreen")
        scope.launch { drawerState.close() }
    }
}
