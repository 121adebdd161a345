/*
 * Zero-argument callback that stores a fixed string into a MutableState, passes the same string to
 * onValueChange, and returns Unit.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetStringValueAction(
    val state: MutableState<String>,
    val value: String,
    val onValueChange: (String) -> Unit,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Every kind, including any unlisted value, runs the same steps, so kind does not change
        // behaviour.
        when (kind) {
            0 -> {
                // The state is written before the callback runs, so reading state.value inside
                // onValueChange gives the new string.
                state.value = value
                onValueChange.invoke(value)
                return kotlin.Unit
            }
            1 -> {
                state.value = value
                onValueChange.invoke(value)
                return kotlin.Unit
            }
            2 -> {
                state.value = value
                onValueChange.invoke(value)
                return kotlin.Unit
            }
            else -> {
                state.value = value
                onValueChange.invoke(value)
                return kotlin.Unit
            }
        }
    }
}
