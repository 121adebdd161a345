/*
 * Sets both Boolean states to false on every call, whatever the index.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

class ResetFlagsAction(
    private val index: Int,
    private val firstFlagState: MutableState<Boolean>,
    private val secondFlagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Any index, including negatives and values above 3, reaches a branch that clears both
        // flags.
        when (index) {
            0 -> { firstFlagState.value = false; secondFlagState.value = false }
            1 -> { firstFlagState.value = false; secondFlagState.value = false }
            2 -> { firstFlagState.value = false; secondFlagState.value = false }
            3 -> { firstFlagState.value = false; secondFlagState.value = false }
            else -> { firstFlagState.value = false; secondFlagState.value = false }
        }
    }
}
