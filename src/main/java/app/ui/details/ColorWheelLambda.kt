/*
 * Serves as one of two callbacks, picked by the kind its constructor sets: a color-wheel touch
 * handler or a layout callback that positions a popup. The touch branch turns the pointer's angle
 * around the wheel center into a hue sector and fraction. It then builds an RGB color with one
 * channel at 255 and one at 0, and writes the selector offset and that color into captured states.
 * The layout branch forwards the coordinates to the caller's callback, then writes a vertical
 * offset into a state. The untyped first and second fields are cast back in invoke.
 */
package app.ui.details

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.color.ColorWheelMath
import app.ui.color.HueSector
import app.ui.compat.ViewUtilsCompat
import app.utils.AppUtils
import kotlin.jvm.internal.Lambda
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Either turns a touch on the color wheel into a selector offset and a color,
 * or places a popup above or below an anchor once it is laid out.
 */
internal class ColorWheelLambda private constructor(
    private val kind: Int,
    private val size: Float,
    private val valueState: MutableState<Float>,
    private val first: Any?,
    private val second: Any?,
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * Touch handler: the selector size goes into size, the radius state into valueState, and the
     * offset and color states into first and second.
     */
    constructor(
        selectorSize: Float,
        radiusState: MutableState<Float>,
        offsetState: MutableState<Offset>,
        colorState: MutableState<Color>,
    ) : this(0, selectorSize, radiusState, offsetState, colorState)

    /**
     * Layout callback: spacing goes into size, the y-offset state into valueState, the callback
     * into first and the anchor into second.
     */
    constructor(
        onPositioned: (LayoutCoordinates) -> Unit,
        anchor: Rect,
        spacing: Float,
        offsetYState: MutableState<Float>,
    ) : this(1, spacing, offsetYState, onPositioned, anchor)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val event = arg as MotionEvent
                val action = event.action
                // ACTION_DOWN or ACTION_MOVE
                if (action == 0 || action == 2) {
                    val y = event.y
                    val radiusState = valueState
                    // Gives the touch angle around the center in degrees, in (-180, 180]. The x
                    // term uses the radius state's value as the center x, and screen y grows
                    // downward, so a touch straight below the center gives 90.
                    val degrees = Math.toDegrees(
                        atan2(y - AppUtils.getRadius(radiusState), event.x - radiusState.value).toDouble(),
                    )
                    val full = 360.0
                    val x = event.x
                    val touchY = event.y
                    val radius = radiusState.value
                    val dx = x - radius
                    val dy = touchY - radius
                    val distance = sqrt(dy * dy + dx * dx)
                    // Adding 360 and taking the remainder maps the angle into [0, 360), and
                    // dividing by 360 gives a fraction of a turn; e.g. -90 becomes 270 and then
                    // 0.75.
                    val hue: Pair<Double, HueSector> = ColorWheelMath.sectorOf((degrees + full) % full / 360.0f)
                    val fraction = (hue.first as Number).toDouble()
                    val ordinal = (hue.second as HueSector).ordinal
                    val red: Int
                    val green: Int
                    val blue: Int
                    // Each of the six sectors holds one channel at 255 and one at 0, and ramps the
                    // third up or down with the fraction; e.g. sector 0 at fraction 0.5 gives red
                    // 255, green rounded from 127.5, and blue 0.
                    when (ordinal) {
                        0 -> {
                            red = 255
                            green = ViewUtilsCompat.roundDoubleToInt(255.0f * fraction)
                            blue = 0
                        }
                        1 -> {
                            red = ViewUtilsCompat.roundDoubleToInt((1 - fraction) * 255)
                            green = 255
                            blue = 0
                        }
                        2 -> {
                            red = 0
                            green = 255
                            blue = ViewUtilsCompat.roundDoubleToInt(255 * fraction)
                        }
                        3 -> {
                            red = 0
                            green = ViewUtilsCompat.roundDoubleToInt((1 - fraction) * 255)
                            blue = 255
                        }
                        4 -> {
                            red = ViewUtilsCompat.roundDoubleToInt(255 * fraction)
                            green = 0
                            blue = 255
                        }
                        5 -> {
                            red = 255
                            green = 0
                            blue = ViewUtilsCompat.roundDoubleToInt((1 - fraction) * 255)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The selector offset comes from the touch point, its distance from the
                    // center, and a ring radius equal to the radius state minus half the selector
                    // size. Both states are written only on down or move.
                    val offset: Offset = ColorWheelMath.pointOnRing(
                        event.x,
                        event.y,
                        distance,
                        radiusState.value - size / 2,
                        1,
                    )
                    (first as MutableState<Offset>).value = offset
                    (second as MutableState<Color>).value = Color(red, green, blue)
                }
                // Returns true for every action, including the ones it ignores.
                return true
            }
            else -> {
                val coordinates = arg as LayoutCoordinates
                (first as (LayoutCoordinates) -> Any?).invoke(coordinates)
                val height = coordinates.size.height
                val anchor = second as Rect
                val centerY = anchor.center.y
                val spacing = size
                // This offset puts the popup's bottom edge spacing above the anchor center; e.g.
                // center 300, spacing 16 and height 200 give 84. Height 300 gives -16 instead, so
                // the popup goes below at 316. Exactly 0 also falls to below.
                val above = centerY - spacing - height
                // Place above the anchor when there is room, else below it.
                val offsetY: Float = if (!(above > 0.0f)) anchor.center.y + spacing else above
                valueState.value = offsetY
                return Unit
            }
        }
    }
}
