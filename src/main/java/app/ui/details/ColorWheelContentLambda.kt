/*
 * Holds the ring color picker's arguments and, when invoked with a composer, calls
 * AppUtils.ringColorPicker again with them. The changed argument passed to invoke is ignored, and
 * the captured highlightShape is used as the flags instead.
 */
package app.ui.details

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.utils.AppUtils
import kotlin.jvm.internal.Lambda

/** Re-runs the ring color picker with its captured arguments. */
internal class ColorWheelContentLambda(
    private val modifier: Modifier,
    private val ringStrokeWidth: Float,
    private val ringOuterRadius: Float,
    private val orientationDegrees: (Color) -> Unit,
    private val highlightShape: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the captured flags, which the Compose runtime reads as a forced call; e.g.
        // 4 becomes 5, and 5 stays 5.
        val flags = highlightShape or 1
        AppUtils.ringColorPicker(
            modifier,
            ringStrokeWidth,
            ringOuterRadius,
            orientationDegrees,
            composer,
            flags,
        )
    }
}
