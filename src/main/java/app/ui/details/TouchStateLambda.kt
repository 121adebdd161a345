/*
 * Four one-argument callbacks in one class, chosen by kindlink, share two captured mutable states.
 * The touch branches write into the second state, bounded by the size held in the first, while the
 * draw branch reads both states back and the text branch writes both. The touch branches return
 * true for every MotionEvent, and the draw and text branches return Unit.
 */
package app.ui.details

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import app.ui.compat.ViewUtilsCompat
import kotlin.jvm.internal.Lambda

class TouchStateLambda(
    val kindlink: Int,
    val interternvalState1l: MutableState<*>,
    val interterlnvalState1: MutableState<*>
) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(motionEvent: Any?): Any? {
        when (kindlink) {
            0 -> {
                motionEvent as MotionEvent
                // Only down and move events update the point; other actions leave it as it is.
                // Coordinates are clamped to the stored size, so for a size of 200 by 100 a touch
                // at (250, -10) stores (200, 0).
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        (interterlnvalState1 as MutableState<Offset>).value = Offset(
                            motionEvent.x.coerceIn(
                                0f,
                                (interternvalState1l.value as IntSize).width.toFloat()
                            ),
                            motionEvent.y.coerceIn(
                                0f,
                                (interternvalState1l.value as IntSize).height.toFloat()
                            )
                        )
                    }
                }
                return true
            }
            1 -> {
                // The colour is drawn fully opaque, whatever alpha the stored colour has.
                ViewUtilsCompat.drawColorSelector(
                    motionEvent as DrawScope,
                    (interternvalState1l as MutableState<Color>).value.copy(alpha = 1.0f),
                    (interterlnvalState1 as MutableState<Offset>).value
                )
            }

            2 -> {
                motionEvent as MotionEvent
                // Stores the horizontal position as a fraction of the width, clamped to 0..1.
                // Width 200 with x 50 gives 0.25, and x 260 gives 1.
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE -> {
                        (interterlnvalState1 as MutableState<Float>).value = (
                            motionEvent.x / (interternvalState1l as MutableState<IntSize>).value.width
                        ).coerceIn(0f, 1f)
                    }
                }
                return true
            }
            else -> {
                (interternvalState1l as MutableState<Boolean>).value = (motionEvent as String).isEmpty()
                (interterlnvalState1 as MutableState<String>).value = motionEvent
            }
        }
        return Unit
    }
}
