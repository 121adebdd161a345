/*
 * Suspends until the given drawer is closed; call from a coroutine.
 */
package app.drawer

import androidx.compose.material3.DrawerState

    suspend fun CloseDrawerForOrders(drawerState: DrawerState) {
        drawerState.close()
    }
