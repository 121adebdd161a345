/*
 * Holds helpers for the message step screen: two yes/cancel alert dialogs that differ only in the
 * title and text they take from ButtonContentSlots, a function that replaces placeholders, and a
 * fixed sample order used to preview messages.
 */
package app.message.step

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R
import app.order.OrderData

@Composable
fun ConfirmationDialogForDelete(
    yesAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Cancel and a tap outside both call onDismiss, and only the confirm button runs yesAction.
    // Neither button hides the dialog itself, so the caller clears its own flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = yesAction) { Text(stringResource(R.string.yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = ButtonContentSlots.deleteTitle,
        text = ButtonContentSlots.deleteText
    )

}

@Composable
fun ConfirmationDialogMessage(
    yesAction: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = yesAction) { Text(stringResource(R.string.yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = ButtonContentSlots.messageTitle,
        text = ButtonContentSlots.messageText
    )

}

/**
 * Each token is replaced everywhere it occurs, one entry at a time. "Hi [Name]" with [Name] mapped
 * to "X" becomes "Hi X", and an empty map returns the input unchanged.
 */
fun convert(
    inputText: String,
    map: Map<String, String>
): String {
    var result = inputText
    for ((key, value) in map) {
        result = result.replace(key, value)
    }
    return result
}

/**
 * Price and gprice are numeric strings, so the screen can format them and derive a due of 6000000.
 */
val sampleOrder = OrderData(
    id = "34",
    status = "1",
    storeId = "",
    creator = "سارا ایرانی",
    storeOwner = "نیما کاظمی",
    name = "سارا ایرانی",
    phone = "09121234567",
    date = "1402/10/02",
    product = "تعمیر فرش دستباف",
    summery = "فرش 1500 شانه",
    summery2 = "Summary 2",
    price = "10000000",
    gprice = "4000000",
    gender = "Male",
    datestart = "01/01/2022",
    dateprocess = "01/02/2022",
    datecomplete = "01/03/2022",
    progress = "Completed",
    orderLink = "orders.example/p1we1",
    ownerEmail = "",
    tax = "0",
    discount = "0"
)
