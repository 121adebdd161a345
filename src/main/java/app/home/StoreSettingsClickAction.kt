/*
 * Click handler that opens the store settings screen only while isVisibleState is true, otherwise
 * ignoring the click.
 */
package app.home

import androidx.compose.runtime.State
import androidx.navigation.NavController

class StoreSettingsClickAction(
    val navController: NavController,
    val isVisibleState: State<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (isVisibleState.value) {
            navController.navigate("StoreSettingsScreen")
        }
    }
}
