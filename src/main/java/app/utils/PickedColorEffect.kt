package app.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * Effect of the ring colour picker, started again whenever hue, lightness, darkness or alpha
 * change: mixes the hue toward white by lightness into the darkness bar's colour, darkens that by
 * darkness into the picked colour, gives it the alpha for the preview and reports the preview.
 */
class PickedColorEffect(
    private val onPickedColor: (Color) -> Unit,
    private val hueColor: MutableState<Color>,
    private val lightness: MutableState<Float>,
    private val darknessBarColor: MutableState<Color>,
    private val darkness: MutableState<Float>,
    private val pickedColor: MutableState<Color>,
    private val alpha: MutableState<Float>,
    private val previewColor: MutableState<Color>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hue = hueColor.value
        val light = Color(
            AppUtils.blendAlpha(lightness.value, channel(hue.red)),
            AppUtils.blendAlpha(lightness.value, channel(hue.green)),
            AppUtils.blendAlpha(lightness.value, channel(hue.blue)),
        )
        darknessBarColor.value = light
        val picked = Color(
            AppUtils.dimChannel(darkness.value, channel(light.red)),
            AppUtils.dimChannel(darkness.value, channel(light.green)),
            AppUtils.dimChannel(darkness.value, channel(light.blue)),
        )
        pickedColor.value = picked
        previewColor.value = picked.copy(alpha = alpha.value)
        onPickedColor(previewColor.value)
    }

    /** A colour component from 0..1 as a channel from 0..255. */
    private fun channel(component: Float): Int = (component * 255).roundToInt()
}
