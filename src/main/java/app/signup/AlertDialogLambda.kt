/*
 * Chooses between two dialogs by variant, and reads state as a different callback type in each
 * branch.
 */
package app.signup

import app.main.DialogButtonLambda
import app.ui.compat.ViewUtilsCompat
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable

@Composable
fun AlertDialogLambda(
   variant: Int,
   state: Any,
   onDismiss: () -> Unit
) {
    when (variant) {
        // Variant 0 expects state to be a (Float) -> Unit, and both the confirm button and
        // dismissal run onDismiss.
        0 -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { DialogButtonLambda(5, onDismiss)() },
            title = ComposableContentC.listH,
            text = { RateDialogContent(state as (Float) -> Unit, onDismiss) }
        )
        else -> ViewUtilsCompat.AddStoreDialog(state as app.screens.drawer.AddStoreAction, onDismiss)
    }
}
