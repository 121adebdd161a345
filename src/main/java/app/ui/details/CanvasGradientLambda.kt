/*
 * Holds four one-argument callbacks in one class, chosen by kindlink, and each reads its two
 * captured values through casts. They draw a gradient slider on a DrawScope, deliver a float and
 * then run a follow-up action, remove a pending Runnable from a handler, or fire an action only
 * for offsets inside a rectangle.
 */
package app.ui.details

import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.handler.HandlerHost
import app.ui.compat.ViewUtilsCompat
import kotlin.jvm.internal.Lambda

class CanvasGradientLambda(
    val kindlink: Int,
    val interLambdalinkState1: Any?,
    val interLambdalinkState2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(cval: Any?): Any? {
        when (kindlink) {
            0 -> {
                (cval as DrawScope).apply {
                    ViewUtilsCompat.drawCheckerboard(this, 3)
                    // The gradient starts and ends half the height in from each edge, the same
                    // margin the circle's track uses.
                    drawRect(brush = Brush.horizontalGradient(
                        colors = interLambdalinkState1 as List<Color>,
                        startX = size.height / 2,
                        endX = size.width - size.height / 2))
                    // the circle moves between the two ends of the gradient bar
                    val trackStart = size.height / 2 - 20f + 20f
                    // trackStart reduces to half the height. For width 300 and height 40,
                    // trackStart is 20 and trackLength is 260, so a stored value of 0.5 centres
                    // the circle at x 150.
                    val trackLength = size.width - (size.height / 2 - 20f + 20f) * 2
                    drawCircle(
                        color = Color.White,
                        radius = 20f,
                        center = Offset(
                            ((interLambdalinkState2 as MutableState<*>).value as Number).toFloat() * trackLength + trackStart,
                            size.height / 2))
                }
            }

            // The float is delivered before the second callback runs.
            1 -> {
                (interLambdalinkState1 as (Float) -> Unit).invoke((cval as Number).toFloat())
                (interLambdalinkState2 as () -> Unit).invoke()
            }

            2 -> {
                (interLambdalinkState1 as HandlerHost).handler.removeCallbacks(interLambdalinkState2 as Runnable)
            }

            else -> {
                if ((interLambdalinkState1 as Rect).contains(cval as Offset)) {
                    (interLambdalinkState2 as () -> Unit).invoke()
                }
            }
        }

        return Unit
    }
}
