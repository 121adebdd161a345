/*
 * Passes every argument, in the same order, straight to PickerDialog. The title, text style,
 * shape, both colors, dismiss action and window properties all come from the caller, so the
 * dialog's look and dismiss behaviour are set by whoever calls this.
 */
package app.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogProperties
import app.details.StateToggleAction
import app.picker.compose.PickerDialog
import app.picker.view.PickerController

@Composable
fun DialogContentLambda(
    controller: PickerController,
    modifier: Modifier,
    onDismiss: StateToggleAction,
    content: @Composable RowScope.() -> Unit,
    title: String,
    textStyle: TextStyle,
    shape: Shape,
    containerColor: Long,
    contentColor: Long,
    properties: DialogProperties
) {
    // The container and content colors stay as Long values here and are handed on without
    // conversion.
    PickerDialog(controller, modifier, onDismiss, content, title, textStyle, shape, containerColor, contentColor, properties)
}
