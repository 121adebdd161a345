package app.ui.color

import androidx.compose.ui.geometry.Offset
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** Geometry of the ring colour picker. */
object ColorWheelMath {
    /**
     * Moves the touch point ([x], [y]), which lies [distance] from the centre, along the line from
     * the centre onto the ring of radius [ringRadius]; the centre is taken at
     * (ringRadius, ringRadius). [bound] 0 always moves the point, 1 only when it lies outside the
     * ring, any other value only when it lies inside; otherwise the point is returned unchanged.
     */
    fun pointOnRing(x: Float, y: Float, distance: Float, ringRadius: Float, bound: Int): Offset {
        val move = when (bound) {
            0 -> true
            1 -> distance > ringRadius
            else -> distance < ringRadius
        }
        if (!move) {
            return Offset(x, y)
        }
        val angle = atan2(y - ringRadius, x - ringRadius)
        val excess = distance - ringRadius
        return Offset(x - excess * cos(angle), y - excess * sin(angle))
    }
}
