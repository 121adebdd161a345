/*
 * Switches the shared drawer to the opposite state, suspending while it animates.
 */
package app.home

import androidx.compose.material3.DrawerState

class DrawerToggleCoroutine(
    private val drawerState: DrawerState
) {
    suspend fun toggle() {
        if (drawerState.isClosed) drawerState.open() else drawerState.close()
    }
}
