package app.drawer

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

// Suspend block that closes the navigation drawer.
fun closeDrawer(
    tvDrawerState: DrawerState,
): suspend CoroutineScope.() -> Unit = {
    tvDrawerState.close()
}
