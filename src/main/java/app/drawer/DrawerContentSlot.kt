/*
 * Forwards all its arguments unchanged to ViewUtilsCompat.DrawerContent, giving the drawer one
 * composable slot. It adds no state or logic of its own.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel

    @Composable
    fun DrawerContentSlot(
        titleState: MutableState<String>,
        navController: NavHostController,
        scope: CoroutineScope,
        drawerState: DrawerState,
        visible: Boolean,
        viewModel: OrderViewModel
    ) {
        ViewUtilsCompat.DrawerContent(titleState, navController, scope, drawerState, visible, viewModel)
    }
