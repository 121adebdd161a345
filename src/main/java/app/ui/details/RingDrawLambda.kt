/*
 * Draws three layers in order onto the draw scope: a sweep-gradient ring, a filled dot in the
 * selected color, and the selector at the stored offset. Later layers paint over earlier ones. It
 * only reads the captured states and writes none.
 */
package app.ui.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.color.SweepColors
import app.ui.compat.ViewUtilsCompat
import app.utils.AppUtils
import kotlin.jvm.internal.Lambda

/** Draws the color ring, the selected color dot and the selector. */
internal class RingDrawLambda(
    private val ringStrokeWidth: Float,
    private val ringOuterRadius: Float,
    private val hueState: MutableState<Float>,
    private val selectedColorState: MutableState<Color>,
    private val colorPickerSizeState: MutableState<Color>,
    private val selectorOffsetState: MutableState<Offset>,
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {

    /**
     * This is a constant true, so the dot is drawn on every pass.
     */
    private val drawSelectedColorDot: Boolean = true

    override fun invoke(drawScope: DrawScope) {
        val scope = drawScope
        // The stroke is centered on the radius, so subtracting half its width keeps the outer edge
        // at the AppUtils.getRadius value; e.g. 150 with width 20 gives radius 140, and the stroke
        // spans 130 to 150.
        scope.drawCircle(
            brush = Brush.sweepGradient(SweepColors.colors),
            radius = AppUtils.getRadius(hueState) - ringStrokeWidth / 2f,
            style = Stroke(width = ringStrokeWidth),
        )

        if (drawSelectedColorDot) {
            scope.drawCircle(
                color = selectedColorState.value,
                radius = ringOuterRadius,
            )
        }

        val center = selectorOffsetState.value
        ViewUtilsCompat.drawColorSelector(
            drawScope = scope,
            color = AppUtils.colorValue(colorPickerSizeState),
            center = center,
        )
    }
}
