/*
 * Fills a row-scoped button slot with the cash-checkout label, an 8 dp gap and a cashier icon. The
 * RowScope parameter lets it serve as button content, but the code never uses it.
 */
package payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

object PaymentButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(id = R.string.checkout_cash))
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.cashier),
            contentDescription = "Person"
        )
    }
}
