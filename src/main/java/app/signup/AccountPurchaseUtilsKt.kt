/*
 * Builds the Compose parts of the account purchase screen: a feature comparison list and a
 * clickable payment card, plus a formatter that groups price digits. FeatureComparison builds a
 * fixed table of Feature entries from string and drawable resources. It renders each entry through
 * FeatureRow2, which wraps FeatureRowContent in a card. PaymentCard passes its texts and flags to
 * PaymentCardContent and reports taps through onClick. Nothing is stored, and every value is
 * rebuilt on each recomposition.
 */
package app.signup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import java.text.DecimalFormat
import com.welralix.oms.R

@Composable
fun FeatureComparison() {
    // Each entry holds a label resource, two value strings and an icon. Some values come from the
    // Unlimited string rather than a digit, so the table has to be built during composition, where
    // stringResource can be called.
    val freeFeatures = arrayOf(
        Feature(stringResource(R.string.Notify_price_Events), "5", stringResource(R.string.Unlimited), R.drawable.ic_events),
        Feature(stringResource(R.string.Role_Registered_user), "1", "5", R.drawable.ic_user),
        Feature(stringResource(R.string.Create_selling_Trades), "3", "20", R.drawable.ic_m2),
        Feature(stringResource(R.string.Create_buying_Trades), "0", "10", R.drawable.ic_create_buy),
        Feature(stringResource(R.string.Times_count_selling_service), "0", "10", R.drawable.ic_times),
        Feature(stringResource(R.string.Terra_users), "3", stringResource(R.string.Unlimited), R.drawable.ic_locate),
        Feature(stringResource(R.string.business), "3", stringResource(R.string.Unlimited), R.drawable.ic_task)
    )

    // The spread copies the array into a read-only List, and the rows keep the array's order.
    val features = listOf(*freeFeatures)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        val title = stringResource(R.string.AccountType)
        val free = stringResource(R.string.Free)
        val goldBased = stringResource(R.string.Premium)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }

        // A small gap and a faint 1 dp divider, drawn in onSurface at 30% alpha, separate the
        // header from the feature cards.
        Spacer(modifier = Modifier.height(4.dp))
        Divider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3F), thickness = 1.dp)

        for (feature in features) {
            FeatureRow2(feature = feature)
        }
    }
}

@Composable
fun FeatureRow2(feature: Feature) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        FeatureRowContent(feature)
    }
}

@Composable
fun PaymentCard(
    isToman: Boolean,
    isDiscounted: Boolean,
    title: String,
    price: String,
    newPrice: String,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(AppConstants.largeSpacing)
    val elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    val colors = CardDefaults.cardColors(
        containerColor = AppConstants.colorSuccess
    )

    // Padding is applied before clickable, so only the card itself responds to taps and the 12 dp
    // margin around it does not.
    Card(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
        shape = shape,
        elevation = elevation,
        colors = colors
    ) {
        // The parameter names shift here: title becomes period, price becomes oldPrice and
        // newPrice becomes price, so callers pass the undiscounted amount as price.
        PaymentCardContent(
            period = title,
            oldPrice = price,
            price = newPrice,
            isDiscounted = isDiscounted,
            isToman = isToman
        )
    }
}

/**
 * Groups digits in threes with the default locale's grouping separator, so 1234567 becomes
 * "1,234,567" under a comma locale, and negative numbers keep their sign. If formatting throws,
 * the plain decimal string is returned instead.
 */
fun formatPrice(price: Int): String {
    return try {
        val formatter = DecimalFormat("#,###")
        formatter.format(price)
    } catch (e: Exception) {
        price.toString()
    }
}
