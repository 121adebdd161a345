/*
 * Keeps the drawer's navigation, scope, state and view-model references, and renders
 * ViewUtilsCompat.DrawerContent with them whenever this wrapper is invoked from a composable.
 */
package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

class DrawerContentLambda(
    private val expandedState: MutableState<String>,
    private val navController: NavHostController,
    private val appState: CoroutineScope,
    private val drawerState: DrawerState,
    private val activity: MainActivity,
    private val callback: OrderViewModel
) {
    /**
     * activity.enabled is read on every recomposition, not captured when this wrapper is
     * built.
     */
    @Composable
    operator fun invoke() {
        // The drawer state and the coroutine scope go in unchanged, so drawer open and close calls
        // inside DrawerContent act on the caller's DrawerState.
        ViewUtilsCompat.DrawerContent(expandedState, navController, appState, drawerState, activity.enabled, callback)
    }
}
