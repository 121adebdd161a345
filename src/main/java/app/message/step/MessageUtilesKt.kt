package app.message.step

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import app.main.DialogButtonLambda
import app.order.OrderData

/**
 * Tapping outside and the dismiss button both call onDismiss. Only the confirm button runs
 * yesAction.
 */
@Composable
fun ConfirmationDialogForDelete(
    yesAction: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = DialogButtonLambda(20, yesAction),
        dismissButton = DialogButtonLambda(21, onDismiss),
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
        confirmButton = DialogButtonLambda(22, yesAction),
        dismissButton = DialogButtonLambda(23, onDismiss),
        title = ButtonContentSlots.messageTitle,
        text = ButtonContentSlots.messageText
    )

}

/**
 * Every occurrence of each key is replaced, in map order, and text inserted for one key is still
 * searched for later keys. An empty map returns the input unchanged. For example, "Hi [Name]" with
 * [Name] mapped to "Ana" gives "Hi Ana".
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
 * Fixed data that fills the message placeholders. Price and gprice are numeric strings, so the
 * balance and the formatting apply to them.
 */
val sampleOrder = OrderData(
    id = "34",
    status = "1",
    customer = "سارا ایرانی",
    owner = "نیما کاظمی",
    name = "سارا ایرانی",
    phone = "09121234567",
    date = "1402/10/02",
    product = "تعمیر فرش دستباف",
    servicePackage = "فرش 1500 شانه",
    summery = "Summary 2",
    price = "10000000",
    gprice = "4000000",
    gender = "Male",
    shopping = "01/01/2022",
    design = "01/02/2022",
    manufacturing = "01/03/2022",
    delivery = "Completed",
    isSelected = "0",
    orderLink = "orders.example/p1we1",
    orderLinkImageU = "",
    safeBox = null,
    financialRecords = null,
    isBankAdded = "0",
    isCheckAdded = "0",
    signature = null
)
