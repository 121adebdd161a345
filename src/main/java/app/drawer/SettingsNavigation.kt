/*
 * Handles the settings drawer item as a plain () -> Unit. It navigates to the settings route and
 * then sets the shared title to "Settings". Last, it launches the drawer close in the given scope
 * and returns at once.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    class SettingsNavigation(
        private val navController: NavHostController,
        private val titleState: MutableState<String>,
        private val scope: CoroutineScope,
        private val drawerState: DrawerState
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("SettingsScreen")
            titleState.value = "Settings"
            scope.launch {
                CloseDrawerForSettings(drawerState)
            }
        }
    }
