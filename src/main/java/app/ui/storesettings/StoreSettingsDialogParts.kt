package app.ui.storesettings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R
import payment.PaymentActionHandler

// Buttons and titles of the store settings dialogs (StoreSettingsDialogs.kt), and the show*
// entry points the screens call.

@Composable
fun CloseButton(onClose: () -> Unit) {
    TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
}

@Composable
fun CancelButton(onCancel: () -> Unit) {
    TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
}

/** Leads to the account screen's plans; absent where there is nothing to buy. */
@Composable
fun FreePlanButton(onFreePlan: (() -> Unit)?) {
    if (onFreePlan != null) {
        TextButton(onClick = onFreePlan) { Text(stringResource(R.string.store_settings_see_plans)) }
    }
}

@Composable
fun DeleteStoreDialogTitle() = Text(stringResource(R.string.store_settings_delete_store))

@Composable
fun InvoicePicturesDialogTitle() = Text(stringResource(R.string.store_settings_invoice_pictures))

@Composable
fun InvoicePicturesProductDialogTitle() = Text(stringResource(R.string.store_settings_product_pictures))

@Composable
fun NoSubscriptionDialogTitle() = Text(stringResource(R.string.store_settings_premium_title))

@Composable
fun NoSubscriptionFinishedNotOwnerTitle() = Text(stringResource(R.string.store_settings_subscription_ended_title))

@Composable
fun NoSubscriptionForStoreTitle() = Text(stringResource(R.string.store_settings_premium_title))

@Composable
fun NoSubscriptionMaxTitle() = Text(stringResource(R.string.store_settings_limit_title))

/** The premium dialog: [premiumDialog] closes it, [freeTrial] opens the plans. */
@Composable
fun showNoSubscriptionDialog(premiumMessage: String, premiumDialog: () -> Unit, freeTrial: (() -> Unit)?) {
    NoSubscriptionDialog(premiumMessage, premiumDialog, freeTrial)
}

/** The count limit dialog, also shown to premium users. */
@Composable
fun showNoSubscriptionMaxDialog(premiumMessage: String, premiumDialog: () -> Unit) {
    NoSubscriptionDialogMax(premiumMessage, premiumDialog)
}

/** The store owner's subscription has ended: nothing to buy for this user. */
@Composable
fun showNoSubscriptionForFinishedNotOwnerDialog(text: String, action: () -> Unit = {}) {
    NoSubscriptionDialogForFinishedNotOwner(text, action)
}

/** Deleting the active store after its typed word; [handler] is PaymentActionHandler's store branch. */
@Composable
fun showDeleteStoreConfirmation(stepCount: Int, handler: PaymentActionHandler, onDismiss: () -> Unit) {
    ConfirmationDialogForDeleteStore(stepCount, handler, onDismiss)
}
