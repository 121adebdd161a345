package app.signup

import app.datastore.flow.ProfileLambda
import app.main.DialogButtonLambda
import app.ui.compat.ViewUtilsCompat
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable

@Composable
fun AlertDialogLambda(
   variant: Int,
   state: ProfileLambda,
   onDismiss: () -> Unit
) {
    // Every nonzero variant shows the add-store dialog instead.
    when (variant) {
        // Confirm, dismiss request and rating submission all invoke the same onDismiss.
        0 -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { DialogButtonLambda(5, onDismiss) },
            title = ComposableSingletonsList.lambdaH,
            text = { RateDialogContent(state, onDismiss) }
        )
        else -> ViewUtilsCompat.showAddStoreDialog(state, onDismiss)
    }
}
