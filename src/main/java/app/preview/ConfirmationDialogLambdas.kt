/*
 * Draws a text button that sends the string currently held in state to valueChangeListener when
 * clicked. Its label depends on variant: 0 selects DialogComposables.previewFooter, and any other
 * value selects previewLoading.
 */
package app.preview

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ConfirmationDialogLambdas(
    private val variant: Int,
    private val state: MutableState<*>,
    private val valueChangeListener: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Rebuilt only when the listener, state or variant changes.
        val action = remember(valueChangeListener, state, variant) {
            // state must hold a String when clicked, since StateValueAction casts its value.
            StateValueAction(
                valueChangeListener,
                state,
                variant
            )
        }
        TextButton(
            action,
            content = if (variant == 0) {
                DialogComposables.previewFooter
            } else DialogComposables.previewLoading
        )
    }
}
