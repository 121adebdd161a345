/*
 * Draws one payment as a full-width card whose tap calls onLongPress. The method label comes from
 * a two-entry map of localized names. customerName and companyName are remembered states passed
 * both to StateSyncEffect and to CallLambda, which draws the card content, so both work on the
 * same values.
 */
package app.preview

import com.welralix.oms.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.orders.PaymentRecord

@Composable
fun PreviewPaymentItem(
    payment: PaymentRecord,
    isSelected: Boolean,
    onLongPress: () -> Unit,
    isEnabled: Boolean,
    currency: String
) {
    val cash = stringResource(R.string.cash)
    val check = stringResource(R.string.check)
    
    val methods = mapOf(
        "Cash" to cash,
        "Check" to check
    )
    
    val coroutineScope = rememberCoroutineScope()
    
    // The lookup is exact and case-sensitive: "Cash" shows the localized cash label, while "cash"
    // or any other method shows a single space.
    val displayPayment = methods[payment.method] ?: " "
    
    val customerName = remember { mutableStateOf("") }
    val companyName = remember { mutableStateOf("") }
    
    // Keyed on Unit, the effect runs once when the item enters composition and is not restarted
    // when payment, isSelected or isEnabled change later. It calls StateSyncEffect on the
    // remembered scope with the values present at that first run.
    LaunchedEffect(Unit) {
        coroutineScope.StateSyncEffect(
            payment = payment,
            isSelected = isSelected,
            isEnabled = isEnabled,
            companyName = companyName,
            customerName = customerName
        )
    }
    
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable(
                onClick = onLongPress
            ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        CallLambda(
            isEnabled = isEnabled,
            displayPayment = displayPayment,
            currency = currency,
            customerName = customerName,
            payment = payment,
            companyName = companyName
        )
    }
}
