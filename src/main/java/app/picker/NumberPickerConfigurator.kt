/*
 * A function object that pushes its stored range and value onto a picker view passed in as Any?.
 */
package app.picker

import app.picker.view.NumberPickerView

class NumberPickerConfigurator
    (
    private val minValue: Int,
    private val maxValue: Int,
    private val value: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // An unchecked cast, so null or any other view type throws ClassCastException.
        val picker = view as NumberPickerView
        // The range is set before the value, so setValue sees the new bounds.
        picker.setMinValue(minValue)
        picker.setMaxValue(maxValue)
        picker.setValue(value)
    }
}
