/*
 * Ends an edit by reporting a value through onResult and then setting invoiceText to false.
 * Variant 0 reports the current value of valueState cast to Color, and fails if it holds anything
 * else. Every other variant empties valueState first and then reports the empty string.
 */
package app.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class ResetLambda(
    val variant: Int,
    val onResult: (Any?) -> Unit,
    val valueState: MutableState<Any?>,
    val invoiceText: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                var color = valueState.value as Color;
                onResult.invoke(color);
                invoiceText.value = false;
            }

            1 -> {
                // valueState is cleared before the callback, so onResult already sees it empty.
                valueState.value = "";
                onResult.invoke("");
                invoiceText.value = false;
            }

            2 -> {
                valueState.value = "";
                onResult.invoke("");
                invoiceText.value = false;
            }

            3 -> {
                valueState.value = "";
                onResult.invoke("");
                invoiceText.value = false;
            }

            else -> {
                valueState.value = "";
                onResult.invoke("");
                invoiceText.value = false;
            }
        }
    }
}
