package app.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bar of the ring colour picker: a slider over a horizontal gradient of [colors] that reports its
 * position, 0 at the start and 1 at the end, to [onProgress]. It starts at the end.
 */
@Composable
fun ColorSlider(colors: List<Color>, onProgress: (Float) -> Any?) {
    val progress = remember { mutableFloatStateOf(1f) }
    Slider(
        value = progress.floatValue,
        onValueChange = {
            progress.floatValue = it
            onProgress(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(colors), RoundedCornerShape(12.dp)),
        colors = SliderDefaults.colors(
            activeTrackColor = Color.Transparent,
            inactiveTrackColor = Color.Transparent,
        ),
    )
}
