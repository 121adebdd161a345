package app.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter

/** Shows [sourceImage]; pinching zooms it (1x to 5x) and dragging moves it. */
@Composable
fun ZoomableImage(sourceImage: Painter, modifier: Modifier) {
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val state = rememberTransformableState { zoom, pan, _ ->
        scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 5f)
        offset.value = if (scale.floatValue == 1f) Offset.Zero else offset.value + pan
    }
    Image(
        painter = sourceImage,
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .transformable(state)
            .graphicsLayer(
                scaleX = scale.floatValue,
                scaleY = scale.floatValue,
                translationX = offset.value.x,
                translationY = offset.value.y,
            ),
    )
}
