/*
 * Routes NumberPicker changes into the shared PickerController. kind chooses which field newVal
 * updates: 0 the value, 1 the max, and any other number the min.
 */
package app.picker

import android.widget.NumberPicker
import app.picker.view.PickerController

class PickerValueChangeListener
    (
    private val controller: PickerController,
    private val onChange: ((Int, Int, Int) -> Unit)?,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {
    // After each update, the min, max and value are read back from the controller and passed to
    // onChange, if it is set. The callback therefore sees the controller's state, not oldVal.
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (kind) {
            0 -> {
                controller.update(value = newVal)
                onChange?.invoke(controller.minValue, controller.maxValue, controller.value)
            }

            1 -> {
                controller.update(maxValue = newVal)
                onChange?.invoke(controller.minValue, controller.maxValue, controller.value)
            }

            else -> {
                controller.update(minValue = newVal)
                onChange?.invoke(controller.minValue, controller.maxValue, controller.value)
            }
        }
    }
}
