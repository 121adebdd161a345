/*
 * Draws one clickable product card, formatting the price first and then choosing between a
 * text-only column and an image-plus-text row. The price string is parsed as a number and
 * formatted with grouping; a price that does not parse is shown unchanged. The currency text is
 * placed directly before the price in both layouts. The caller supplies the outer modifier, which
 * comes before the card's own sizing, click handling and padding.
 */
package app.productlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product.ProductData
import app.product.image
import coil.compose.AsyncImage
import java.text.DecimalFormat

@Composable
internal fun ProductItem(currency: String,
                         showDecimalPrice:Boolean,
                         hideImage: Boolean,
                         product: ProductData,
    modifier: Modifier, onClick: () -> Unit) {
    // Format price with thousand separators
    val formattedPrice = try {
        // NumberFormatException from parsing lands in the catch below, which returns the raw price
        // text instead.
        val price = product.price.toDouble()
        // A true showDecimalPrice keeps at most one decimal digit and a false one always keeps
        // two, so 1234.5 becomes 1,234.5 or 1,234.50, and 1234.0 becomes 1,234 or 1,234.00. The
        // separators follow the default locale.
        val decimalFormat = if (showDecimalPrice) DecimalFormat("#,##0.#") else DecimalFormat("#,##0.00")
        decimalFormat.groupingSize = 3 // Thousand separator
        decimalFormat.format(price)
    } catch (e: NumberFormatException) {
        product.price // fallback in case it's not a valid number
    }

    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background
    )

    // The click handler is applied before the padding, so taps on the padded margin also count as
    // clicks.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 6.dp, vertical = 4.dp),
        colors = cardColors
    ) {
        // hideImage picks the layout: the text-only column, with no image.
        if (hideImage) {
            // Text-only layout
            Column(
                Modifier
                    .fillMaxSize()

                    .padding(horizontal = 8.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The name is capped at two lines and ends with an ellipsis when it is longer.
                Text(
                    text = product.name,
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                )

                // There is no space between them, so "$" and "1,234.50" show as $1,234.50.
                Text(
                    text = "$currency$formattedPrice",
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 0.dp)
                )
            }
        } else {
            // Image + Text layout
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The 8 dp end padding is inside the 70 dp box, so the image fills 62 by 70 dp,
                // and FillBounds stretches it to that shape without keeping its aspect ratio.
                AsyncImage(
                    model = product.image,
                    contentDescription = "${product.name} Image",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .padding(end = 8.dp)
                )

                // fillMaxSize takes the width left after the image, and SpaceBetween puts the name
                // at the top and the price at the bottom.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Unlike the text-only layout, the name has no line limit here, and the price
                    // uses the same labelLarge style.
                    Text(
                        text = product.name,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(
                        text = "$currency$formattedPrice",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}
