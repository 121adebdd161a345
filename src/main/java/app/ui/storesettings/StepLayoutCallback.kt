/*
 * Writes into one shared state slot, chosen by a mode fixed at construction: mode 0 stores a
 * layout's height in pixels as a Float, mode 1 adds a number to the current value, and any other
 * mode stores a string.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class StepLayoutCallback(state: MutableState<*>, private val mode: Int) :
    (Any?) -> Unit {
    /**
     * The cast lets each mode write its own value type; the caller must pair each mode with a
     * state that holds the matching type.
     */
    @Suppress("UNCHECKED_CAST") private val state = state as MutableState<Any?>
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val coordinates: LayoutCoordinates = o as LayoutCoordinates
                val value: Float = coordinates.size.height.toFloat()
                state.value = value
            }
            1 -> {
                val floatValue: Float = (o as Number).toFloat()
                // The current value must already be a Number or this cast throws; e.g. a current
                // value of 12.0 and an argument of -4 store 8.0.
                state.value = (state.value as Number).toFloat() + floatValue
            }
            else -> {
                val valueString: String = o as String
                state.value = valueString
            }
        }
    }
}
