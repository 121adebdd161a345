/*
 * Applies one fixed change to a shared state, chosen by an integer code. Most codes set false or
 * true; codes 3 and 12 step an integer page down by one. Code 26 and every unlisted code toggle a
 * boolean.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.ui.compat.ViewUtilsCompat

/**
 * The caller must pass a state whose value type matches the code: Int for 3 and 12, Boolean
 * otherwise.
 */
class StateUpdateAction(private val state: MutableState<Any>, private val action: Int) {
    operator fun invoke() {
        when (action) {
            1     -> state.value = false
            2     -> state.value = false
            // The decrement happens only when `getCurrentPage` reports above zero, so page 2
            // becomes 1 while page 0 stays 0.
            3     -> if (ViewUtilsCompat.getCurrentPage(state as MutableState<Int>) > 0) state.value = (state.value as Int) - 1
            4     -> state.value = false
            5     -> state.value = true
            6     -> state.value = false
            7     -> state.value = true
            8     -> state.value = false
            9     -> state.value = false
            10     -> state.value = false
            11     -> state.value = true
            12     -> if (ViewUtilsCompat.getCurrentPage(state as MutableState<Int>) > 0) state.value = (state.value as Int) - 1
            13     -> state.value = false
            14     -> state.value = true
            15     -> state.value = false
            16     -> state.value = false
            17     -> state.value = false
            18     -> state.value = false
            19     -> state.value = false
            20     -> state.value = false
            21     -> state.value = false
            22     -> state.value = true
            23     -> state.value = true
            24     -> state.value = true
            25     -> state.value = true
            26     -> state.value = !(state.value as Boolean)
            27     -> state.value = false
            28     -> state.value = false
            0 -> state.value = true
            else -> state.value = !(state.value as Boolean)
        }
    }
}
