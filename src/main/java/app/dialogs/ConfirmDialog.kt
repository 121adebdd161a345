/*
 * Wraps a Material3 AlertDialog around a plain message with OK and Cancel text buttons, leaving
 * both outcomes to the caller's callbacks.
 */
package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Asks to confirm [message]: OK runs [onConfirm], Cancel and outside taps run [onDismiss]. */
@Composable
fun ConfirmDialog(message: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Cancel and the dismiss request share onDismiss, so a caller cannot tell a Cancel click from
    // a back press or an outside tap.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = { Text(message) },
    )
}
