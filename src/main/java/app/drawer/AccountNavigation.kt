/*
 * Handles the account drawer item as a plain () -> Unit. It sets the view model's counter flag,
 * navigates to the account route and sets the shared title to "Account". It then starts closing
 * the drawer.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.OrderViewModel

    class AccountNavigation(
        private val drawerState: DrawerState,
        private val titleState: MutableState<String>,
        private val navController: NavHostController,
        private val scope: CoroutineScope,
        private val viewModel: OrderViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.counterState.value = true
            navController.navigate("AccountScreen")
            titleState.value = "Account"
            // The close is launched only after navigation and the title change, and nothing waits
            // for it to finish.
            scope.launch {
                CloseDrawerAfterAccountNavigation(drawerState)
            }
        }
    }
