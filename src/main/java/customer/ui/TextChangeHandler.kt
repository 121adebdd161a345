/*
 * Wraps a text field callback as a function object that stores each new value in the given state
 * and then forwards it; every case index takes the same path.
 */
package customer.ui

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val state: MutableState<String>,
    private val caseIndex: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when(caseIndex) {
            0, 1, 2 -> {
                state.value = value
                onValueChange(value)
            }
            else -> {
                state.value = value
                onValueChange(value)
            }
        }
    }
}
