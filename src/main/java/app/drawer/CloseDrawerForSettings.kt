/*
 * Suspends the calling coroutine while the drawer closes, returning once closed.
 */
package app.drawer

import androidx.compose.material3.DrawerState

    suspend fun CloseDrawerForSettings(drawerState: DrawerState) {
        drawerState.close()
    }
