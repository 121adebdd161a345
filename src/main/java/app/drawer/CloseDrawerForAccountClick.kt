/*
 * Suspends the caller until the drawer has finished closing.
 */
package app.drawer

import androidx.compose.material3.DrawerState

    suspend fun CloseDrawerForAccountClick(drawerState: DrawerState) {
        drawerState.close()
    }
