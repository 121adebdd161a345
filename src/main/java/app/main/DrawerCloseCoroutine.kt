/*
 * Closes the drawer, suspending while DrawerState.close animates it shut.
 */
package app.main

import androidx.compose.material3.DrawerState

suspend fun DrawerCloseCoroutine(
    drawerState: DrawerState
) {
    drawerState.close()
}
