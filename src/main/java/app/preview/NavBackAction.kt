/*
 * Handles a back press by closing an open dialog first and otherwise navigating back, with the
 * mode choosing between navigateUp and popping the back stack.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Implements Function0 so an instance can be passed wherever a no-argument callback is expected.
 */
internal class NavBackAction(
    private val navController: NavController,
    private val dialogOpen: MutableState<Boolean>,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (dialogOpen.value) dialogOpen.value = false else navController.navigateUp()
            }

            1 -> {
                if (dialogOpen.value) dialogOpen.value = false else navController.run {
                    // The pop happens only when a current back stack entry exists; with an empty
                    // stack the press does nothing.
                    if (currentBackStackEntry != null) popBackStack()
                }
            }

            2 -> {
                if (booleanValueOf(dialogOpen)) dialogOpen.value = false else navController.run {
                    if (currentBackStackEntry != null) popBackStack()
                }
            }

            3 -> {
                if (booleanValueOf(dialogOpen)) dialogOpen.value = false else navController.navigateUp()
            }

            else -> {
                // if the dialog is open, close it instead of navigating back
                if (booleanValueOf(dialogOpen)) dialogOpen.value = false else navController.navigateUp()
            }
        }
    }
}
