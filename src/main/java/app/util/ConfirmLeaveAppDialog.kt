/*
 * Shows the confirmation dialog asked before leaving the app.
 */
package app.util

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.main.DialogButtonLambda
import app.main.LeaveAppDialogContent
import com.welralix.oms.R

/** Asks before leaving the app; [isActive] adds the warning row of [LeaveAppDialogContent]. */
@Composable
fun ConfirmLeaveAppDialog(isActive: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Tapping outside the dialog or pressing back calls onCancel, the same action as the dismiss
    // button. The buttons come from DialogButtonLambda, with kind 0 for confirm and 1 for dismiss.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { DialogButtonLambda(0, onConfirm)() },
        dismissButton = { DialogButtonLambda(1, onCancel)() },
        text = { LeaveAppDialogContent(isActive) },
    )
}
