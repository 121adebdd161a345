/*
 * A ContentDrawScope lambda that draws the content first and then a red line across the full width
 * at half the height, so the line lies over the content.
 */
package app.signup

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

object RedDividerDrawer : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Draw the original content first
        scope.drawContent()

        // 1dp is converted to pixels through the scope's density, for example 2px at density 2.
        val strokeWidthPx = with(scope) { 1.dp.toPx() }

        val verticalCenter = scope.size.height / 2

        // Draw a red line across the vertical center
        scope.drawLine(
            color = Color.Red, start = Offset(0f, verticalCenter), end = Offset(
                scope.size.width, verticalCenter
            ), strokeWidth = strokeWidthPx
        )


    }
}
