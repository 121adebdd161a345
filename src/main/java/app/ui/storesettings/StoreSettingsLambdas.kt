/*
 * Holds the button labels of the store settings dialogs as RowScope composable lambdas, one per
 * dialog button. Several buttons share the "close" or "see plans" text and differ only by name.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Button labels of the store settings dialogs (used by app.productlist.ButtonContentLambda). */
object StoreSettingsLambdas {
    /**
     * The delete dialog's button repeats the dialog's own "delete store" title text.
     */
    val deleteStoreButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_delete_store)) }
    /**
     * Both picture dialogs close with the same "close" label.
     */
    val invoicePicturesButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    val invoicePicturesProductButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    /**
     * In the no-subscription dialog, the first button closes it.
     */
    val noSubscriptionFirstButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    /**
     * The second button leads to the plans, matching FreePlanButton's text.
     */
    val noSubscriptionSecondButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_see_plans)) }
    /**
     * The store subscription dialog uses the same close / see-plans pair.
     */
    val storeSubscriptionFirstButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    val storeSubscriptionSecondButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_see_plans)) }
    /**
     * The finished-not-owner and limit dialogs have only a close label, with no plans button.
     */
    val finishedNotOwnerButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    val maxSubscriptionButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
