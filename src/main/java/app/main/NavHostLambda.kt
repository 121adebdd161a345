/*
 * Renders the scaffold body. It insets a Box by the padding the Scaffold supplies, then hosts the
 * navigation graph that HomeNavLambda builds from the shared drawer, controller, activity, scope
 * and view model.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.home.HomeNavLambda
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

class NavHostLambda(
    private val drawerState: DrawerState,
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val appState: CoroutineScope,
    private val callback: OrderViewModel
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // Applying contentPadding keeps the routed screens out of the space the Scaffold reserves
        // for its bars.
        Box(modifier = Modifier.padding(contentPadding)) {
            // The start route "HomeScreen" must match a route that HomeNavLambda registers.
            NavHost(navController, "HomeScreen", builder = HomeNavLambda(drawerState, navController, activity, appState, callback))
        }
    }
}
