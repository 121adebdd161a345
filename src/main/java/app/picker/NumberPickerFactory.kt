/*
 * Creates a NumberPickerView for a Context and applies the formatter, range, value, text color,
 * change listener and optional labels. On API 29 and later, the platform setter colors the text.
 * On older versions, it finds the EditText child and recolors it, then reflects into private
 * fields to recolor the wheel paint and clear the selection divider.
 */
package app.picker

import android.content.Context
import android.graphics.Paint
import android.widget.EditText
import android.widget.NumberPicker
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.picker.view.NumberPickerView

class NumberPickerFactory(
    private val formatter: NumberPicker.Formatter?,
    private val minValue: Int,
    private val maxValue: Int,
    private val value: Int,
    private val color: Long,
    private val listener: NumberPicker.OnValueChangeListener?,
    private val displayedValues: Array<String>?
) : (Context) -> NumberPickerView {
    override fun invoke(ctx: Context): NumberPickerView {
        val view = NumberPickerView(ctx)
        view.setFormatter(formatter)
        view.setMinValue(minValue)
        view.setMaxValue(maxValue)
        view.setValue(value)
        // Converts the packed Compose color Long into the ARGB int that the View APIs take.
        val argb = Color(color.toULong()).toArgb()
        // Before API 29 there is no setTextColor, so the input field and wheel paint are tinted via reflection
        if (android.os.Build.VERSION.SDK_INT < 29) view.apply {
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                if (child is EditText) {
                    // Any reflection failure is swallowed, so the steps done before it keep their
                    // effect and the rest stay at their defaults.
                    try {
                        child.setTextColor(argb)
                        view.invalidate()
                        var paint = NumberPickerView::class.java.getDeclaredField("mSelectorWheelPaint")
                        // The field's accessibility is saved and restored after the write, so the
                        // flag is left as it was found.
                        val accessible = paint.isAccessible
                        paint.isAccessible = true
                        (paint[view] as Paint).color = argb
                        paint.isAccessible = accessible
                        view.invalidate()
                        paint = NumberPickerView::class.java.getDeclaredField("mSelectionDivider")
                        val dividerAccessible = paint.isAccessible
                        paint.isAccessible = true
                        // Clearing this field removes the divider line drawn around the selected
                        // row.
                        paint[view] = null
                        paint.isAccessible = dividerAccessible
                        view.invalidate()
                    } catch (_: Exception) {
                    }
                }
            }
        } else {
            view.setTextColor(argb)
        }
        view.setOnValueChangedListener(listener)
        // With null, no labels are set and the picker shows its numbers through the formatter.
        if (displayedValues != null) view.setDisplayedValues(displayedValues)
        return view
    }
}
