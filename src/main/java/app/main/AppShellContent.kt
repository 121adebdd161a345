package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The drawer sheet of the main screen. */
@Composable
fun AppDrawerContent(
    selectedItem: MutableState<String>,
    navController: NavHostController,
    scope: CoroutineScope,
    drawerState: DrawerState,
    activity: MainActivity,
    viewModel: OrderViewModel,
) {
    DrawerContentLambda(selectedItem, navController, scope, drawerState, activity, viewModel)()
}

/** The main screen behind the drawer: the scaffold with the navigation host, and the intro. */
@Composable
fun AppNavigationContent(
    showFeatures: Boolean,
    activity: MainActivity,
    viewModel: OrderViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    ScaffoldLambda(showFeatures, activity, viewModel, navController, scope, drawerState).invoke()
}
