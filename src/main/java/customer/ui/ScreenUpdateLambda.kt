/*
 * Wraps one of two app-bar composables as an object with the (Composer, Int) function shape, so it
 * can be passed where a composable lambda is expected. Every argument is fixed when the object is
 * built, and kind picks which bar is emitted on each call.
 */
package customer.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.ui.compat.ViewUtilsCompat
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

/** Dispatches [AppUtils.customerAppBar] / [ViewUtilsCompat.orderExpandedAppBar] based on [kind]. */
class ScreenUpdateLambda(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val navController: NavController,
    private val expanded: Boolean,
    private val content: SheetActionLauncher,
    private val onDismiss: (Any?) -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 0 selects the customer bar. Any other value, including a negative one, falls
        // through to the order expanded bar.
        when (kind) {
            // Both branches pass the changed flags captured at construction with bit 1 set,
            // through updateChangedFlags. The changed argument given to invoke is not forwarded.
            0 -> AppUtils.customerAppBar(
                scope = scope,
                drawerState = drawerState,
                navController = navController,
                expanded = expanded,
                content = content,
                onDismiss = onDismiss,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )

            else -> ViewUtilsCompat.orderExpandedAppBar(
                scope = scope,
                drawerState = drawerState,
                navController = navController,
                expanded = expanded,
                content = content,
                onDismiss = onDismiss,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
