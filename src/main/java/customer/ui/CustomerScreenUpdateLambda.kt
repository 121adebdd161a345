/*
 * Routes to CustomerScreen, HomeScreen or OrdersExpandedScreen by an integer flag.
 */
package customer.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import app.home.HomeScreen
import app.orders.ui.OrdersExpandedScreen
import app.viewmodel.OrderViewModel

// Shows the screen selected by flag with the same arguments.
@Composable
fun CustomerScreenUpdateLambda(flag: Int, navController: NavController, theme: OrderViewModel, isGuest: Boolean, coroutineScope: CoroutineScope, drawerState: DrawerState) {
    when (flag) {
        0 -> CustomerScreen(navController, theme, isGuest, coroutineScope, drawerState)
        // Flags 1, 2 and 3 all lead to HomeScreen.
        1,2,3 -> HomeScreen(navController, theme, isGuest, coroutineScope, drawerState)
        // Flags 4 and 5 reach the same screen as the else branch: any value outside 0 to 3,
        // negatives included, ends at OrdersExpandedScreen.
        4,5 -> OrdersExpandedScreen(navController, theme, isGuest, coroutineScope, drawerState)
        else -> OrdersExpandedScreen(navController, theme, isGuest, coroutineScope, drawerState)
    }
}
