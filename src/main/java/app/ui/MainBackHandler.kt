package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.main.ClickActionHandler
import app.util.ConfirmLeaveAppDialog

/**
 * Back closes an open drawer; otherwise it asks before leaving. While a sync runs the dialog also
 * warns that it is still in progress.
 */
@Composable
fun MainBackHandler(onExit: () -> Unit, onCloseDrawer: () -> Unit, drawerState: DrawerState, isSyncing: Boolean) {
    val showLeaveDialog = remember { mutableStateOf(false) }
    BackHandler(onBack = ClickActionHandler(drawerState, onCloseDrawer, showLeaveDialog, 0))
    if (showLeaveDialog.value) {
        ConfirmLeaveAppDialog(isSyncing, onExit) { showLeaveDialog.value = false }
    }
}
