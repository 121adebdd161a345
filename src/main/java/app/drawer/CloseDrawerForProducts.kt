/*
 * Closes the given drawer, suspending the caller until it has closed.
 */
package app.drawer

import androidx.compose.material3.DrawerState

    suspend fun CloseDrawerForProducts(drawerState: DrawerState) {
        drawerState.close()
    }
