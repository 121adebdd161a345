/*
 * Draws one of four app-bar pieces chosen by the variant number: the edit-order title text, or a
 * phone, more or cancel icon tinted with the theme's onPrimaryContainer colour.
 */
package app.orders.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

class OrdersExpandedLambdas(private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Any value besides 0, 1 and 2 draws the cancel icon, so both 3 and, say, -1 show it.
        when (variant) {
            0 -> Text(stringResource(R.string.dialog_edit_order_title_edit))
            1 -> Icon(
                painterResource(R.drawable.baseline_local_phone_24),
                "phone",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
            2 -> Icon(
                painterResource(R.drawable.moreicon),
                "more",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
            else -> Icon(
                painterResource(R.drawable.cancel),
                "cancel",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }

    /**
     * Each instance is made once with the companion, so callers get the same object on every
     * recomposition.
     */
    companion object {
        val appBarTitle = OrdersExpandedLambdas(0)
        val phoneIcon = OrdersExpandedLambdas(1)
        val moreIcon = OrdersExpandedLambdas(2)
        val cancelIcon = OrdersExpandedLambdas(3)
    }
}
