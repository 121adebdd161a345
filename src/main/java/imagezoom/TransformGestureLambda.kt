/*
 * Supplies the suspend block for a pointer-input modifier. It runs detectTransformGestures and
 * hands every pan and zoom event to a ZoomableItemLambda in gesture mode, which writes the shared
 * zoom and offset states.
 */
package imagezoom

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

class TransformGestureLambda(
    val zoom: MutableState<Float>,
    val offsetX: MutableState<Float>,
    val offsetY: MutableState<Float>,
    val painter: BitmapPainter,
    val contentScale: ContentScale,
    val containerSize: MutableState<IntSize>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {
        // The six-argument constructor selects the gesture branch (num 0). The callback gets
        // centroid, pan, zoom change and rotation, and only pan and zoom change are read.
        p1.detectTransformGestures(
            onGesture = ZoomableItemLambda(zoom, offsetX, offsetY, painter, contentScale, containerSize)
        )
    }
}
