/*
 * Draws one product row inside a column, followed by a faint divider. The row holds a remove
 * button, the item name, a title over a check icon with the item's count and unit, and a rotated
 * badge coloured by item.isActive. All values come from the constructor, and the composable invoke
 * reads them on each recomposition. Text direction for the name comes from isRtl, while the title,
 * unit and badge each pick their direction from their own text through isArabic.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.signup.AuthActionLambda
import app.order2.ProductOrderData
import app.productlist.isArabic
import app.billing.AppConstants
import com.welralix.oms.R

internal class ProductItemCardContent(
    private val onRemove: AuthActionLambda,
    private val changedFlags: Int,
    private val item: ProductOrderData,
    private val isRtl: Boolean,
    private val badgeText: String,
    private val title: String?
) {
    /**
     * Being an operator extension on ColumnScope, an instance can only be called like a function
     * where a ColumnScope receiver is in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier) {
            // The two child rows split the width by weight, 4f against 0.6f: the main content gets
            // about 87% of the row and the badge about 13%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(4f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keying remember on onRemove keeps the same click lambda across
                    // recompositions and replaces it only when a different onRemove is passed in.
                    IconButton(
                        onClick = remember<() -> Unit>(onRemove) { { onRemove() } },
                        content = ButtonSpec.iconContent
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                    // The icon button and spacers take their fixed widths first, and the rest is
                    // shared 2 to 1.2 with the title block. For example, 80dp left over gives the
                    // name 50dp and the title block 30dp. Names longer than two lines end in an
                    // ellipsis.
                    Text(
                        item.name,
                        modifier = Modifier.weight(2f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelMedium.copy(
                            textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Row(
                        modifier = Modifier.weight(1.2f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // title must be non-null when this composes, or the non-null assertion
                            // throws a NullPointerException.
                            Text(
                                text = title!!,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium.copy(
                                    textDirection = if (isArabic(title!!)) TextDirection.Rtl else TextDirection.Ltr
                                )
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The check icon and its "Completed" description appear on every
                                // row, whatever the item's state.
                                Icon(
                                    painter = painterResource(id = R.drawable.baseline_check_circle_24),
                                    contentDescription = "Completed"
                                )
                                // Shows the count and unit joined by a space, so a count of 3 with
                                // unit "kg" reads "3 kg". Its direction follows the unit text
                                // alone.
                                Text(
                                    text = "${item.count} ${item.unit}",
                                    modifier = Modifier.padding(horizontal = 2.dp),
                                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = LocalContentColor.current.copy(alpha = 0.6f),
                                        textDirection = if (isArabic(item.unit)) TextDirection.Rtl else TextDirection.Ltr
                                    )
                                )
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .weight(0.6f)
                        .padding(horizontal = 1.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order matters here. The rotation comes first, so the pill
                    // background turns with the text. The padding comes after the background, so
                    // it sits inside the pill. The pill is rose for an inactive item and the info
                    // colour for an active one.
                    Text(
                        text = badgeText,
                        modifier = Modifier
                            .rotate(90f)
                            .background(
                                color = if (!item.isActive) AppConstants.colorAccentRose else AppConstants.colorInfo,
                                shape = CircleShape
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall.copy(
                            textDirection = if (isArabic(badgeText)) TextDirection.Rtl else TextDirection.Ltr
                        )
                    )
                }
            }
            // A 1dp line at 10% of the onSurface colour separates this row from the next one.
            Divider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
            )
        }
    }
}
