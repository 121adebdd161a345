/*
 * Four composable labels for the product's delete and save confirmation buttons; each draws one
 * Text from a string resource, so it follows the device language.
 */
package app.productdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Button labels of the product's delete and save confirmations (app.productlist.ButtonContentLambda kinds 1 to 4). */
object ConfirmationLambdas {
    /**
     * Typed as RowScope extensions so each can fill a Material3 button's content slot directly;
     * the cancel label is shared by both dialogs.
     */
    val deleteDialogFirstButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    val deleteDialogSecondButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    val saveDialogFirstButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }
    val saveDialogSecondButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
