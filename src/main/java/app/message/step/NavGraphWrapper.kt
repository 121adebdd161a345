/*
 * Packages a call to AppUtils.MessageAppBar as a composable lambda with no parameters. It captures
 * the enabled flag, the NavController, the top-bar flag and the click handler so the call can be
 * passed as slot content.
 */
package app.message.step

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.main.ClickActionHandler

class NavGraphWrapper(
    val isEnabled: Boolean,
    val navController: NavController,
    val showTopBar: Boolean,
    val graphSpec: ClickActionHandler,
    val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        app.utils.AppUtils.MessageAppBar(
            isEnabled,
            navController = navController,
            showTopBar,
            graphSpec
        )
    }
}
