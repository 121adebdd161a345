/*
 * Closes the drawer, suspending until it has closed; needs a coroutine.
 */
package app.drawer

import androidx.compose.material3.DrawerState

    suspend fun CloseDrawerForCustomers(drawerState: DrawerState) {
        drawerState.close()
    }
