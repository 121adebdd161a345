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

    /**
     * The sixth of the hue circle that [hue] (a turn from 0 to 1, clockwise from the wheel's right)
     * falls in, and how far into that sixth it lies, from 0 to 1. Example: 0.25 is 0.5 into
     * sector 1 (yellow to green).
     */
    fun sectorOf(hue: Double): Pair<Double, HueSector> {
        val scaled = hue.coerceIn(0.0, 1.0) * 6
        val index = scaled.toInt().coerceAtMost(5)
        return Pair(scaled - index, HueSector.entries[index])
    }
}
