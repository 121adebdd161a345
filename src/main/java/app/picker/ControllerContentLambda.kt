/*
 * Forwards every argument to ControllerContent, adding 8 dp of padding to the caller's modifier.
 */
package app.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.picker.compose.ControllerContent
import app.picker.view.PickerController

@Composable
fun ControllerContentLambda(
    controller: PickerController,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
    color: Long
) {
    // The padding is appended after the caller's modifiers, so it sits inside any size or
    // background the caller set.
    ControllerContent(controller, modifier.padding(8.dp), content, color)
}
