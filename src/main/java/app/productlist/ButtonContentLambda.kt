/*
 * Renders a Material 3 TextButton whose onClick is the stored content callback and whose label
 * slot is chosen by the integer kind. The label comes from ButtonContentSlots, ConfirmationLambdas
 * or StoreSettingsLambdas. Callers build one instance per dialog action and invoke it from
 * composition.
 */
package app.productlist

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.productdetails.ConfirmationLambdas
import app.ui.storesettings.StoreSettingsLambdas

/**
 * Text button used in the action slots of the list, product and store dialogs;
 * [kind] selects which label is shown, [content] is the click handler.
 */
class ButtonContentLambda(
    val changedFlags: Int,
    val kind: Int,
    val content: () -> Unit,
) {
    /**
     * Must be called within a composable scope. Every branch passes the same onClick, so kind
     * changes only the label that is shown.
     */
    @Composable
    operator fun invoke() {
        // Kind 0 uses the product selection label. Kinds 1 and 2 are the delete dialog's first and
        // second buttons, and 3 and 4 are the save dialog's. From 5 upward the labels come from
        // the store settings set.
        when (kind) {
            0 -> TextButton(
                onClick = content,
                content = ButtonContentSlots.productSelectionButtonLabel
            )
            1 -> TextButton(
                onClick = content,
                content = ConfirmationLambdas.deleteDialogFirstButtonLabel
            )
            2 -> TextButton(
                onClick = content,
                content = ConfirmationLambdas.deleteDialogSecondButtonLabel
            )
            3 -> TextButton(
                onClick = content,
                content = ConfirmationLambdas.saveDialogFirstButtonLabel
            )
            4 -> TextButton(
                onClick = content,
                content = ConfirmationLambdas.saveDialogSecondButtonLabel
            )
            5 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.deleteStoreButtonLabel
            )
            6 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.invoicePicturesButtonLabel
            )
            7 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.invoicePicturesProductButtonLabel
            )
            8 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.noSubscriptionFirstButtonLabel
            )
            9 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.noSubscriptionSecondButtonLabel
            )
            10 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.finishedNotOwnerButtonLabel
            )
            11 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.storeSubscriptionFirstButtonLabel
            )
            // Kind 12 is the last explicit case. Any other value, including a negative one or
            // anything above 12, falls to the else branch and shows the max subscription label, so
            // a button is still drawn.
            12 -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.storeSubscriptionSecondButtonLabel
            )
            else -> TextButton(
                onClick = content,
                content = StoreSettingsLambdas.maxSubscriptionButtonLabel
            )
        }
    }
}
