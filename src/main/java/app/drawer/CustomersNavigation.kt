/*
 * Handles the customers drawer item as a plain () -> Unit. It navigates to the customer route,
 * then writes that screen's title into the shared title state. Last, it launches the drawer close
 * in the given scope without waiting for it.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    class CustomersNavigation(
        private val navController: NavHostController,
        private val titleState: MutableState<String>,
        private val scope: CoroutineScope,
        private val drawerState: DrawerState
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("CustomerScreen")
            titleState.value = "Costumers"
            scope.launch {
                CloseDrawerForCustomers(drawerState)
            }
        }
    }
