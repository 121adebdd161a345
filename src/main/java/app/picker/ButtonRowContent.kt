/*
 * Lays out a full-width row with two text buttons at opposite ends, both drawn in the same color
 * and text style. The start button shows a fixed label and runs a ButtonAction built from 12, the
 * controller and the content lambda. The end button shows the caller's text and runs onClick.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.details.StateToggleAction
import app.picker.view.PickerController
import app.ui.actions.ButtonAction

@Composable
fun ButtonRowContent(
    controller: PickerController,
    content: @Composable RowScope.() -> Unit,
    color: Long,
    textStyle: TextStyle,
    onClick: StateToggleAction,
    text: String
) {
    // SpaceBetween pushes the fixed-label button to the start edge and the inner row to the end
    // edge.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = ButtonAction(12,controller,content)) {
            // The Long is reinterpreted bit for bit as a ULong and read as Color's packed value,
            // not as an ARGB int.
            Text("امروز", color = Color(color.toULong()), style = textStyle)
        }
        // The inner row only wraps its one button, so that button stays at the end edge.
        Row(
            Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onClick) {
                Text(text, color = Color(color.toULong()), style = textStyle)
            }
        }
    }
}
