package app.preview

import androidx.compose.runtime.MutableState

/**
 * Passes the current string value of [state] to [valueChangeListener].
 */
internal class StateValueAction(
    private val valueChangeListener: (String) -> Unit,
    private val state: MutableState<*>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Throws unless the state holds a non-null String.
        val key = state.value as String
        valueChangeListener(key)
    }
}
