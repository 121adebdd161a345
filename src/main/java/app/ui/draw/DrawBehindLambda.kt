/*
 * Draws a checkerboard with value when kind is 0. Otherwise it throws IndexOutOfBoundsException
 * naming value as the index, worded for a collection when kind is 1 and for a sequence for any
 * other kind.
 */
package app.ui.draw

import kotlin.Unit
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.compat.ViewUtilsCompat
import kotlin.jvm.internal.Lambda

class DrawBehindLambda(
    val value: Int,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Defaults to kind 0 with value 4, so invoking it draws the checkerboard.
     */
    constructor() : this(4, 0)

    override operator fun invoke(drawScope: Any?): Any? {
        when (kind) {
            0 -> {
                ViewUtilsCompat.drawCheckerboard(drawScope as DrawScope, value)
            }
            1 -> {
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            else -> {
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $value.")
            }
        }
        return Unit
    }
}
