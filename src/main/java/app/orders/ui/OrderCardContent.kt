/*
 * Builds a Compose card that stacks store data as icon, label and value rows. orderCard packs its
 * arguments into an OrderCardContent, boxing the icon in a Ref.ObjectRef, and invokes it at once
 * in the caller's ColumnScope. In invoke, kind and compact decide whether the two header rows
 * (store name and date) appear. The headline, customerName row and description row are drawn in
 * every case. Each labelled row splits its width 1:4:6 between icon, label and value.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.billing.AppConstants
import app.model.settings.StoreData
import app.ui.compat.ViewUtilsCompat
import kotlin.jvm.internal.Ref

/**
 * Holds every value the card shows, fixed at construction. invoke calls composables and resource
 * lookups, so it only works while composition is running.
 */
class OrderCardContent(
    private val kind: String,
    private val compact: Boolean,
    private val hideOrdersIcon: Boolean,
    private val order: StoreData,
    private val iconRef: Ref.ObjectRef<Painter?>,
    private val dateText: String,
    private val isPersianDate: Boolean,
    private val changedFlags: Int,
    private val orderNumber: String,
    private val customerName: String,
    private val description: String?
) {
    /**
     * Lays the rows out top to bottom inside one Column padded 16dp on every side. It reads only
     * the constructor values.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Only the exact string "phone" matches. Any other kind, including "date", is treated
            // as non-phone here.
            val isPhone = kind == "phone"
            // The header block appears only when kind is not "phone" and compact is false. For
            // example, kind "date" with compact false draws both header rows and the thin divider.
            // With kind "phone", the card begins at the 4dp spacer before the headline.
            if (!isPhone && !compact) {
                // Width left after the fixed 8dp spacer is shared by weight 1:4:6. Of 11 shares,
                // the icon gets 1, the label 4 and the value 6, and every labelled row below
                // repeats this split.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_person_24),
                        contentDescription = "Person",
                        modifier = Modifier.weight(1f),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = stringResource(id = R.string.lblCustomer),
                        modifier = Modifier.weight(4f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(6f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When hideOrdersIcon is true, both the icon and its spacer are dropped,
                        // so the store name is centred on its own.
                        if (!hideOrdersIcon) {
                            Icon(
                                painter = painterResource(R.drawable.icon_m3houses),
                                contentDescription = "Orders",
                                modifier = Modifier.size(16.dp),
                                tint = AppConstants.colorSuccess
                            )
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                        // The name stays on one line and is cut with an ellipsis when it exceeds
                        // the 6-share column.
                        Text(
                            text = order.name,
                            style = MaterialTheme.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The cast throws at runtime if iconRef.element is null. orderCard always sets
                    // it to a non-null Painter before invoke runs.
                    Icon(
                        painter = iconRef.element as Painter,
                        contentDescription = "Person",
                        modifier = Modifier.weight(1f),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    // The label is looked up by a raw numeric resource id rather than an R field.
                    Text(
                        text = stringResource(id = 2131755280),
                        modifier = Modifier.weight(4f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(6f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only kind "date" sends dateText through
                        // ViewUtilsCompat.formatDisplayDate, with isPersianDate choosing the
                        // calendar. Every other non-phone kind shows dateText unchanged.
                        if (kind == "date") {
                            Text(
                                text = ViewUtilsCompat.formatDisplayDate(dateText, isPersianDate),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        } else {
                            Text(
                                text = dateText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                // This thin divider at 22% alpha closes the header, so it is drawn only along with
                // it.
                Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.22f))
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier
                    .padding(4.dp)
                    .weight(3f), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The headline joins a leading space, the value and the currency. For example,
                    // orderNumber "1200" with currency "USD" gives " 1200 USD" in bold
                    // headlineSmall on one line.
                    Text(
                        text = " " + orderNumber + " " + order.currency,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // This 2dp divider at 52% alpha is heavier than the others and separates the headline
            // from the detail rows below it.
            Divider(thickness = 2.dp, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.52f))
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.outline_person_cancel_24),
                    contentDescription = "Person",
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(id = 2131755522),
                    modifier = Modifier.weight(4f),
                    style = MaterialTheme.typography.bodyMedium
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(6f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The value gets a leading space and is kept to one line with an ellipsis.
                    Text(
                        text = " $customerName",
                        style = MaterialTheme.typography.titleMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.22f))
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = 2131165355),
                    contentDescription = "Person",
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.size(8.dp))
                // order.currency is passed as the format argument of this string resource, so the
                // label carries the currency.
                Text(
                    text = stringResource(id = 2131755652, order.currency),
                    modifier = Modifier.weight(4f),
                    style = MaterialTheme.typography.bodyMedium
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(6f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // description must be non-null, because the !! throws otherwise. The text is
                    // trimmed of surrounding whitespace, and TextDirection.Ltr lays it out left to
                    // right even under a right-to-left locale.
                    Text(
                        text = description!!.trim(),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall.copy(textDirection = TextDirection.Ltr)
                    )
                }
            }
        }
    }
}

/**
 * The totals card of the orders dashboard: the store and the group (type and date) on top unless
 * showFooter asks for the short form, then the amount, cost and gain. showButtons hides the icon
 * beside the store's name; showButton shows dates in the Persian calendar.
 */
@Composable
fun ColumnScope.orderCard(
    type: String,
    showButtons: Boolean,
    showButton: Boolean,
    order: StoreData,
    icon: Painter,
    date: String,
    showFooter: Boolean,
    cardPrice: String,
    cardgPrice: String,
    cardbPrice: String,
) {
    // Arguments map by position. showFooter becomes compact, showButtons becomes hideOrdersIcon,
    // and showButton becomes isPersianDate. changedFlags is set to 0, and cardPrice, cardgPrice
    // and cardbPrice become orderNumber, customerName and description. A new instance is built on
    // every call, so nothing carries over between recompositions.
    OrderCardContent(
        type, showFooter, showButtons, order, Ref.ObjectRef<Painter?>().apply { element = icon }, date,
        showButton, 0, cardPrice, cardgPrice, cardbPrice
    ).invoke(this)
}
