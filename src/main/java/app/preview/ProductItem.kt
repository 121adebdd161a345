/*
 * Shows one order line as a full-width clickable card whose content comes from
 * ProductItemCardContent, along with the line total formatted as text.
 */
package app.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order2.ProductOrderData
import app.signup.AuthActionLambda
import java.text.DecimalFormat

@Composable
fun ProductItemPreview(
    decimalZeroVisible: Boolean,
    currency: String,
    product: ProductOrderData, onClick: () -> Unit,
    authAction: AuthActionLambda
) {
    // Total price (price * count), formatted once per product
    var formatedPrice = remember (product){
        // A price or count that fails to parse counts as 0.0, which makes the total zero. Because
        // the result is remembered on product alone, changing decimalZeroVisible by itself does
        // not reformat it.
        val amount = ((product.price.toDoubleOrNull() ?:0.0) * (product.count.toDoubleOrNull() ?:0.0))
        // With decimalZeroVisible true, price "1234.5" and count "2" give "2,469"; with it false
        // they give "2,469.00". Separators follow the device's default locale.
        val format = (if(decimalZeroVisible) DecimalFormat("#,##0.#") else DecimalFormat("#,##0.00") )
        format.groupingSize = 3
        format.format(amount)  }
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background
    )
    Card(
        Modifier.fillMaxWidth().padding(0.dp, 2.dp).clickable{onClick()},
        colors = cardColors
    ) {

        with(ProductItemCardContent(authAction, 0, product, decimalZeroVisible, currency, formatedPrice)) { invoke() }
    }
}
