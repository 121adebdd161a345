/*
 * Runs the dismiss callback and then sets visible to false; every variant value takes this same
 * path.
 */
package app.screen

import androidx.compose.runtime.MutableState

class DismissLambda(
    val onDismiss: () -> Unit,
    val visible: MutableState<Boolean>,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            else -> {
                onDismiss.invoke();
                visible.value = false;
            }
        }
    }
}
