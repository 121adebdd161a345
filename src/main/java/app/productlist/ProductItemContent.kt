/*
 * Draws one product row as a Compose layout: a drag icon, the product name, a bold heading over
 * the unit, and a colored pill showing the badge text, with a thin divider underneath. The four
 * constructor values are stored once, and the composable Content reads them on every
 * recomposition. Content is an extension on ColumnScope, so it can only be called from inside a
 * Column. Each piece of text picks its own direction, either from the rtl flag or from isArabic
 * applied to a string.
 */
package app.productlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.billing.AppConstants
import app.product.ProductData

/**
 * Holds plain, non-observable values, so a changed product or label only shows up after a new
 * instance is passed to Content.
 */
class ProductItemContent(
    item: ProductData, rtl: Boolean, badge: String, heading: String?
) {
    private val item: ProductData
    private val rtl: Boolean
    private val badge: String
    private val heading: String?

    init {
        // The init block copies the constructor arguments into the private fields, and nothing
        // reassigns them afterwards.
        this.item = item
        this.rtl = rtl
        this.badge = badge
        this.heading = heading
    }

    /**
     * Content builds its own inner Column, so align and weight calls below use the inner Column's
     * and Rows' scopes, not the receiver.
     */
    @Composable
    fun ColumnScope.Content() {
            Column(modifier = Modifier.padding(top = 6.dp)) {
                // fillMaxHeight makes the row take whatever height the caller's Column allows, and
                // both children are centered vertically within it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(), verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 4 and 0.6 split the width so this part gets 4/4.6, about 87 percent,
                    // and the badge column about 13 percent.
                    Row(
                        modifier = Modifier
                            .weight(4f)
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon and the two 8 dp spacers have fixed widths, so the weighted
                        // name and trailing column share only the space left after them.
                        Icon(
                            painter = painterResource(id = R.drawable.dragicon),
                            contentDescription = "Drag handle",
                            modifier = Modifier.padding(3.dp),
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // With weights 2 and 1, the name gets two thirds of the leftover width and
                        // wraps to at most two lines before ending in an ellipsis. Its direction
                        // comes from the rtl flag, not from the text itself.
                        Text(
                            text = item.name,
                            modifier = Modifier.weight(2f),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.labelMedium.copy(
                                textDirection = if (rtl) TextDirection.Rtl else TextDirection.Ltr
                            )

                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Arrangement.End pushes the heading and unit block to the end edge of its
                        // one-third share.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                // heading must be non-null when Content runs, or the !! throws a
                                // NullPointerException during composition.
                                Text(
                                    text = heading!!, modifier = Modifier,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        textDirection = if (isArabic(heading!!)) TextDirection.Rtl else TextDirection.Ltr
                                    )
                                )

                                // The icon and unit text sit on one line, and the unit is dimmed
                                // to 60 percent of the current content color.
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.rulericon),
                                        contentDescription = "Completed"
                                    )
                                    Text(
                                        text = item.unit,
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        style = MaterialTheme.typography.labelSmall.copy(
                                            color = LocalContentColor.current.copy(alpha = 0.6f),
                                            textDirection = if (isArabic(item.name))
                                                TextDirection.Rtl else TextDirection.Ltr
                                        )

                                    )
                                }
                            }

                        }
                    }
                    // This narrow column only centers the badge pill.
                    Row(
                        modifier = Modifier
                            .weight(0.6f)
                            .padding(horizontal = 1.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // rotate comes before background and padding, so the circle-shaped fill
                        // and the text are drawn turned 90 degrees. Rotation only affects drawing,
                        // so the layout size is still measured from the unrotated pill. The fill
                        // color depends on item.isActive: colorAccentRose when inactive, colorInfo
                        // when active.
                        Box(
                            modifier = Modifier
                                .rotate(90f)
                                .background(
                                    color = if (!item.isActive) AppConstants.colorAccentRose else AppConstants.colorInfo,
                                    shape = CircleShape
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                        ) {
                            // The badge is drawn in white on either fill color, and its direction
                            // follows isArabic on the badge string.
                            Text(
                                text = badge,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = Color.White,
                                    textDirection = if (isArabic(badge)) TextDirection.Rtl else TextDirection.Ltr
                                )

                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                // fillMaxWidth(0.8f) together with align centers a divider that covers 80 percent
                // of the width, leaving 10 percent of margin on each side.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .align(Alignment.CenterHorizontally),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                )
            }

    }
}
