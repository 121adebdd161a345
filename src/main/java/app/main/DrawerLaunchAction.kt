/*
 * Click handler that, on each call, launches a coroutine in the given scope to close the drawer
 * when actionId is 0 and to toggle it for any other id; the call itself returns without waiting
 * for the animation.
 */
package app.main

import androidx.compose.material3.DrawerState
import app.home.DrawerToggleCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerLaunchAction(
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                    scope.launch {
                        DrawerCloseCoroutine(drawerState)
                    }
            }

            else -> {
                    scope.launch {
                        DrawerToggleCoroutine(drawerState).toggle()
                    }
            }
        }
    }
}
