package app.signup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

/*
 * Pieces of the upgrade card (PurchaseSubscription): its support contacts and its price card. The
 * card sells nothing in this build: a tap only tells the user where to upgrade.
 */

/** [price] grouped in threes (formatPrice) in Latin digits, whatever digits the locale writes. */
fun toEn(price: Int): String = formatPrice(price).map { c ->
    when (c) {
        in '۰'..'۹' -> '0' + (c - '۰')
        in '٠'..'٩' -> '0' + (c - '٠')
        '٬' -> ','
        else -> c
    }
}.joinToString("")

/** The upgrade card's support contacts (ScreenContentLambda2 kind 0), laid out right to left when [isRtl]. */
@Composable
fun ScreenContent(isRtl: Boolean, whatsappOn: MutableState<Boolean>, whatsappNumber: MutableState<String>, telegramId: MutableState<String>) {
    ScreenContentLambda2(isRtl, whatsappOn, whatsappNumber, telegramId, 0)()
}

/**
 * The price card's text: the [period], then [oldPrice] struck through and [price] when
 * [isDiscounted], else [oldPrice] alone; prices in Toman when [isToman].
 */
@Composable
fun PaymentCardContent(period: String, oldPrice: String, price: String, isDiscounted: Boolean, isToman: Boolean) {
    val currency = if (isToman) " " + stringResource(R.string.toman) else ""
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = period, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        if (isDiscounted) {
            Text(text = oldPrice + currency, textDecoration = TextDecoration.LineThrough)
            Text(text = price + currency, fontWeight = FontWeight.Bold)
        } else {
            Text(text = oldPrice + currency, fontWeight = FontWeight.Bold)
        }
    }
}
