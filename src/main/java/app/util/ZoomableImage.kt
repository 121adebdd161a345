/*
 * Shows a picture that can be pinched to zoom and dragged to pan. Zoom and offsets live in
 * remembered states. The gesture handler writes these states, and the graphics layer reads them to
 * scale and move the drawn image. The measured container size is passed to the gesture handler
 * together with ContentScale.Fit.
 */
package app.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import imagezoom.GraphicsLayerLambda
import imagezoom.TransformGestureLambda

/** Shows [sourceImage]; pinching zooms it and dragging moves it (imagezoom's TransformGestureLambda). */
@Composable
fun ZoomableImage(sourceImage: BitmapPainter, modifier: Modifier) {
    // The image starts at zoom 1 with no offset. These states are not keyed on the image, so a new
    // sourceImage keeps the current zoom and pan.
    val zoom = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    // The size stays IntSize.Zero until the first layout. Gestures that arrive before then see a
    // zero container.
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    // pointerInput is keyed on sourceImage, so the gesture handler restarts with the new painter
    // whenever the image changes.
    Image(
        painter = sourceImage,
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerSize.value = it }
            .pointerInput(sourceImage, TransformGestureLambda(zoom, offsetX, offsetY, sourceImage, ContentScale.Fit, containerSize))
            .graphicsLayer(
                GraphicsLayerLambda(true, zoom, offsetX, offsetY),
            ),
    )
}
