/*
 * Acts as a no-argument callback that, chosen by caseIndex, sets a shared state to true or false,
 * flips it, or counts it down.
 */
package app.productlist

import androidx.compose.runtime.MutableState

class StateSetterAction(state: MutableState<*>, private val caseIndex: Int) : () -> Unit {
    /**
     * The unchecked cast lets the same action write a Boolean or an Int into whatever state it was
     * given.
     */
    @Suppress("UNCHECKED_CAST") private val state = state as MutableState<Any>
    override fun invoke() {
        when (caseIndex) {
            2 -> this.state.value = true
            3 -> this.state.value = true
            4 -> this.state.value = false
            6 -> this.state.value = true
            7 -> this.state.value = false
            9 -> this.state.value = false
            10 -> this.state.value = false
            11 -> this.state.value = false
            12 -> this.state.value = true
            13 -> this.state.value = false
            14 -> this.state.value = true
            15 -> this.state.value = false
            16 -> this.state.value = true
            17 -> this.state.value = true
            18 -> this.state.value = false
            1 -> this.state.value = false
            // Decrements a numeric state with a floor of zero, e.g. 3 becomes 2 while 0 stays 0.
            0 -> if ((this.state.value as Number).toInt() > 0) this.state.value = (this.state.value as Number).toInt() - 1
            // Comparing to true makes false or null become true.
            5 -> this.state.value = this.state.value != true
            8 -> this.state.value = this.state.value != true
            else -> this.state.value = false
        }
    }
}
