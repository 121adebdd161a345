/*
 * Forwards the picker settings unchanged to PickerContent. These are the range, start value,
 * optional formatter, change listener and displayed labels, plus a text style and a packed color.
 */
package app.picker

import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.picker.compose.PickerContent

@Composable
fun NumberPickerContent(
    modifier: Modifier,
    formatter: NumberPicker.Formatter?,
    listener: NumberPicker.OnValueChangeListener?,
    minValue: Int,
    maxValue: Int,
    value: Int,
    displayedValues: Array<String>?,
    textStyle: TextStyle,
    color: Long
) {
    PickerContent(modifier, formatter, listener, minValue, maxValue, value, displayedValues, textStyle, color)
}
