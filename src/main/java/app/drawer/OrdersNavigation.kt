/*
 * Handles the orders drawer item as a plain () -> Unit. The orders view is reached through the
 * "HomeScreen" route, so this navigates there and sets the title to "Orders". It then launches the
 * drawer close without awaiting it.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    class OrdersNavigation(
        private val navController: NavHostController,
        private val titleState: MutableState<String>,
        private val scope: CoroutineScope,
        private val drawerState: DrawerState
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("HomeScreen")
            titleState.value = "Orders"
            scope.launch {
                CloseDrawerForOrders(drawerState)
            }
        }
    }
