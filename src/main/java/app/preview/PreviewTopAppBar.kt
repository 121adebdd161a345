/*
 * Fills the preview top bar's row with two animated groups driven by one flag, so once animations
 * settle only one is visible, and a change animates one out and the other in. When eventListener
 * is true the checkbox selection content shows; otherwise PreviewAppBarActions shows, with
 * timeFormatter as its showIcon.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PreviewTopAppBar(private val eventListener: Boolean, private val navController: Int, private val newTaskFlag: PreviewActionHandler, private val eventLog: ImagePickAction, private val eventId: ImagePickAction, private val timeFormatter: Boolean, private val dialogState: () -> Unit, private val context: () -> Unit, private val activityResultLauncher: MutableState<Boolean>) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        val selectionVisible = eventListener
        val selectionContent = CheckboxToggleListener(newTaskFlag, navController, eventLog, eventId, timeFormatter)
        scope.AnimatedVisibility(visible = selectionVisible, content = selectionContent)
        val actionsVisible = !eventListener
        // Arguments bind by position: dialogState becomes the primary click, navController fills
        // changedFlags, and context becomes the secondary click.
        val actionsContent = PreviewAppBarActions(dialogState, navController, context, activityResultLauncher, timeFormatter)
        scope.AnimatedVisibility(visible = actionsVisible, content = actionsContent)
    }
}
