/*
 * Holds the payment screen's composables. These are a delete-confirmation dialog whose typed text
 * is shared between its body and its confirm button, a save-confirmation dialog that runs submit
 * or onDismiss, and a label/value row. The dialogs build their buttons by creating a
 * DialogButtonLambda with a kind and a click handler and invoking it at once inside the button
 * slot.
 */
package payment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.main.DialogButtonLambda
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

@Composable
fun ConfirmationDialogForDeletePayment(
    handler: PaymentActionHandler,
    onDismiss: () -> Unit
) {
    // It is remembered per dialog, and the same state object goes to both the content and the
    // confirm button, so the button reads whatever the content holds.
    val inputState = remember { mutableStateOf("") }

    // A back press or an outside tap calls onDismiss, just like the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.delete_payment_title)) },
        text = { DeletePaymentDialogContent(inputState) },
        confirmButton = {
            DeleteConfirmButton(inputState, 0, handler)
        },
        dismissButton = {
            DialogButtonLambda(
                kind = 24,
                onClick = onDismiss
            )()
        },
    )
}

@Composable
fun ConfirmationDialogMessagePayment(
    submit: () -> Unit,
    onDismiss: () -> Unit
) {
    // This dialog has no title. The confirm button only calls submit, and whether the dialog
    // closes depends on the caller that shows it.
    AlertDialog(onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.payment_save_question)) },
        confirmButton = {
            DialogButtonLambda(
                kind = 25,
                onClick = submit
            )()
        },
        dismissButton = {
            DialogButtonLambda(
                kind = 26,
                onClick = onDismiss
            )()
        }
    )
}

@Composable
fun DetailItemPayment(label: String, value: String) {
    // The label and the value split the width 1:3, so the label gets a quarter of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is bold and gets a colon appended.
        Text(
            text = "$label:",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
        // The text direction is forced to left-to-right, so values such as numbers keep their
        // order in right-to-left layouts.
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
            modifier = Modifier.weight(3f)
        )
    }
}
