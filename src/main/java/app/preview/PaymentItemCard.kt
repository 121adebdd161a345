/*
 * Draws a single payment entry inside a card. A leading icon sits beside a two-row column. The top
 * row holds the status, the title and an optional badge, and the bottom row holds the payment
 * detail and a value text. A faint divider closes the card. statusMessage and valueText are read
 * through state, so the card recomposes when either changes. A blank status falls back to a string
 * resource, and so does a blank detail.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.model.orders.PaymentRecord
import app.theme.PaymentIconTint

@Composable
internal fun PreviewPaymentItem(
    showBadge: Boolean,
    badgeText: String,
    title: String,
    statusMessage: MutableState<String>,
    paymentItem: PaymentRecord,
    valueText: MutableState<String>,
) {

    // One spacing figure drives the outer row padding, the gaps between items and the badge's
    // horizontal padding, so changing it moves all of them together.
    val padding = 8f

    Card {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(padding.dp), verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon uses a fixed drawable and tint and does not depend on the payment
                // record.
                Icon(
                    painter = painterResource(R.drawable.incoming),
                    contentDescription = "Started",
                    tint = PaymentIconTint,
                )
                Spacer(modifier = Modifier.width(padding.dp))
                Column(modifier = Modifier.padding(top = 4.dp)) {

                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                        Row(verticalAlignment = Alignment.CenterVertically) {

                            // isNullOrBlank treats whitespace as missing, so a status of "  "
                            // shows the in-progress string instead.
                            val displayStatus =
                                if (statusMessage.value.isNullOrBlank()) stringResource(R.string.in_progress) else statusMessage.value
                            Text(
                                text = displayStatus,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Spacer(modifier = Modifier.width(padding.dp))

                            // The title follows the status on the same line; both are limited to
                            // one line and ellipsized when space runs out.
                            Text(
                                text = title,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall,

                                )
                        }

                        // This weighted spacer takes the free width in the top row, which pushes
                        // the badge to the far end.
                        Spacer(modifier = Modifier.weight(1f))


                        // The badge appears only when showBadge is true; RoundedCornerShape(50)
                        // gives it pill-shaped ends, and its text is drawn at 70% of the current
                        // content color's alpha.
                        if (showBadge) {
                            Text(
                                modifier = Modifier
                                    .background(
                                        MaterialTheme.colorScheme.secondaryContainer,
                                        RoundedCornerShape(50)
                                    )
                                    .padding(horizontal = padding.dp),
                                text = badgeText,
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.7f),
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }

                    }

                    Row(
                        Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The payment detail uses the same blank-or-null fallback, here to the
                        // no-description string.
                        val description =
                            if (paymentItem.detail.isNullOrBlank()) stringResource(R.string.no_description) else paymentItem.detail
                        // In this row the unweighted value text is measured first, and the
                        // remaining width is split by weight 4 to 1 between the description and
                        // the spacer. With 250dp left over, the description gets 200dp and is
                        // ellipsized past that.
                        Text(
                            text = description,
                            modifier = Modifier.weight(4f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = LocalContentColor.current.copy(alpha = 0.6f),


                                ),
                        )

                        Spacer(modifier = Modifier.weight(1f))
                        // The value text takes only the width it needs, so a long value reduces
                        // the space left for the description.
                        Text(
                            text = valueText.value,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = LocalContentColor.current.copy(alpha = 0.6f),
                                textDirection = TextDirection.Ltr,
                            )
                        )

                    }

                }
            }
            // The 1dp divider uses onSurface at 10% alpha to separate this card from the content
            // that follows it.
            Divider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
            )

        }
    }
}
