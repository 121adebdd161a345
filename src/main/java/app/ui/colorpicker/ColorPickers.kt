/*
 * Provides the colour pickers the picker dialog shows. SliderColorPicker holds hue, brightness and
 * alpha as local state and reports each slider move. ClassicColorPicker reuses it with the
 * brightness slider forced on, while CircleColorPicker hands off to the ring picker in AppUtils.
 * ColorPickerDialogContent passes the chosen type to ViewUtilsCompat.ColorPicker, keeps the latest
 * pick in the caller's colour state and reports it only when OK is pressed.
 */
package app.ui.colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compat.ViewUtilsCompat
import app.utils.AppUtils
import com.welralix.oms.R

/**
 * Picks a colour from sliders: hue always, brightness when [showBrightnessBar], alpha when
 * [showAlphaBar]. Every change is reported to [onPickedColor].
 */
@Composable
private fun SliderColorPicker(
    modifier: Modifier,
    showBrightnessBar: Boolean,
    showAlphaBar: Boolean,
    onPickedColor: (Color) -> Unit,
) {
    // Hue is in degrees, 0 to 360, as Color.hsv expects, starting at 0; all three values are local
    // and reset when the picker leaves composition.
    val hue = remember { mutableFloatStateOf(0f) }
    // Brightness and alpha start at 1, so with their sliders hidden the colour stays fully bright
    // and opaque.
    val brightness = remember { mutableFloatStateOf(1f) }
    val alpha = remember { mutableFloatStateOf(1f) }
    // Saturation is fixed at 1; for example, hue 120 and brightness 0.5 give a dark green preview.
    val color = Color.hsv(hue.floatValue, 1f, brightness.floatValue, alpha.floatValue)
    Column(modifier = modifier.padding(8.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color, RoundedCornerShape(8.dp))
        )
        // The callback builds the colour from the new value it and the current other two, so the
        // report always matches the slider that moved.
        Slider(value = hue.floatValue, onValueChange = {
            hue.floatValue = it
            onPickedColor(Color.hsv(it, 1f, brightness.floatValue, alpha.floatValue))
        }, valueRange = 0f..360f)
        // When hidden, brightness keeps its last value, initially 1.
        if (showBrightnessBar) {
            Slider(value = brightness.floatValue, onValueChange = {
                brightness.floatValue = it
                onPickedColor(Color.hsv(hue.floatValue, 1f, it, alpha.floatValue))
            })
        }
        if (showAlphaBar) {
            Slider(value = alpha.floatValue, onValueChange = {
                alpha.floatValue = it
                onPickedColor(Color.hsv(hue.floatValue, 1f, brightness.floatValue, it))
            })
        }
    }
}

@Composable
fun ClassicColorPicker(modifier: Modifier = Modifier, showAlphaBar: Boolean = false, onPickedColor: (Color) -> Unit) {
    // Always passes true, so the classic picker cannot hide its brightness slider.
    SliderColorPicker(modifier, true, showAlphaBar, onPickedColor)
}

@Composable
fun CircleColorPicker(
    modifier: Modifier = Modifier,
    showBrightnessBar: Boolean = true,
    showAlphaBar: Boolean = false,
    onPickedColor: (Color) -> Unit,
) {
    // The app's own colour wheel: the hue ring (ColorWheelLambda, RingDrawLambda), the picked
    // colour in its middle and the darkness bar below it (PickedColorEffect).
    AppUtils.RingColorPicker(modifier, 10.dp, 80.dp, onPickedColor)
}

/**
 * Body of the colour picker dialog: the picker for [type], which updates [color], and an OK button
 * that hands the colour to [onPickedColor] and closes the dialog.
 */
@Composable
fun ColorPickerDialogContent(
    type: ColorPickerType,
    color: MutableState<Color>,
    onPickedColor: (Color) -> Unit,
    showDialog: MutableState<Boolean>,
) {
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Each pick only overwrites color; nothing reaches the caller until OK is pressed.
            ViewUtilsCompat.ColorPicker(Modifier, type) { color.value = it }
            // Reports the colour and then closes, so closing the dialog by any other means reports
            // nothing.
            TextButton(onClick = {
                onPickedColor(color.value)
                showDialog.value = false
            }) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}
