/*
 * Renders an order dashboard built from a list of orders. OrderDashboard sums the orders' price
 * strings, formats the totals and picks a header icon from the grouping type. It also counts the
 * orders into three progress groups, then stacks an optional customer card, a detail card and a
 * row of status cards. The settings come from the view model's live data, which is observed as
 * state, so the dashboard recomposes when they change. CircularProgressWithPercent is a standalone
 * ring badge that turns a percent string into a fill fraction.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.progressColor
import com.welralix.oms.R
import app.billing.AppConstants
import app.customer.CustomerData
import app.order.OrderData
import app.viewmodel.OrderViewModel
import java.text.DecimalFormat

/**
 * Draws a 50dp ring badge: a faint full ring, the colored progress ring on top, and the count text
 * in the centre.
 */
@Composable
fun CircularProgressWithPercent(
    orderCount: Int,
    progressPercent: String,
    count: String
) {
    // The percent text is parsed into a fraction, so "75%" gives 75f and then 0.75. Text that is
    // not a number, such as "n/a", gives 0f. Nothing clamps the result, so "150%" gives 1.5.
    val floatP = try {
        val percent = progressPercent.removeSuffix("%").toFloat()
        percent / 100
    } catch (e: NumberFormatException) {
        0f
    }
    val color = progressColor(floatP, 0.9f)
    // The whole badge fades to 20% opacity when orderCount is 0, but both rings and the count are
    // still drawn.
    Box(
        modifier = Modifier
            .size(50.dp)
            .alpha(if (orderCount == 0) 0.2f else 1f),
        contentAlignment = Alignment.Center
    ) {
        // progress background
        CircularProgressIndicator(
            progress = { 1f },
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = .05f),
            strokeWidth = 3.dp
        )
        // Progress indicator
        CircularProgressIndicator(
            progress = { floatP },
            color = color,
            strokeWidth = 3.dp
        )
        // The count is declared last so it is drawn above both rings, and contentAlignment centres
        // it.
        Text(
            text = count,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
@Composable
fun OrderDashboard(
    customers: List<CustomerData>,
    compactNumbers:Boolean,
    orders: List<OrderData>,
    type: String,
    date: String,
    viewModel: OrderViewModel,
    showButtons: Boolean,
    showButton: Boolean,
    showFooter: Boolean
) {
    // calculate totals for card
    val context = LocalContext.current
    // Order prices are stored as strings, and any string that does not parse adds 0.0. For
    // example, "10", "x" and "5.5" total 15.5.
    var cardOrders  = orders.size
    var cardprice  = 0.0
    for ( val_cardprice in orders )
        cardprice += ( val_cardprice.price.toDoubleOrNull() ?: 0.0 )
    var cardgprice  = 0.0
    for ( val_cardgprice in orders )
        cardgprice += ( val_cardgprice.gprice.toDoubleOrNull() ?: 0.0 )
    // This is the price total minus the gprice total. It goes negative when the gprice total is
    // larger.
    var cardbprice = cardprice - cardgprice
    // A zero order count is guarded to avoid a NaN result. Three orders totalling 15.5 average to
    // about 5.17.
    var cardavg = if ( cardOrders > 0 ) ( cardprice / cardOrders ) else 0.0


    // The compact pattern keeps at most one decimal, so 1234.56 becomes "1,234.6". The full
    // pattern always shows two decimals: "1,234.56".
    val numberFormat = if  ( compactNumbers ) DecimalFormat("#,##0.#")  else  DecimalFormat("#,##0.00")
    numberFormat.groupingSize = 3

    // The initial value is the default settings, and a null emission also falls back to them. This
    // value is later passed to orderCard as its order argument.
    val setting = viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings).value ?: AppConstants.defaultSettings

    // If formatting throws NumberFormatException, the unformatted Double text is shown instead.
    val cardPriceText = try { numberFormat.format(cardprice) } catch (e: NumberFormatException) { cardprice.toString() }
    val cardAvgText = try { numberFormat.format(cardavg) } catch (e: NumberFormatException) { cardavg.toString() }
    val cardgPriceText = try { numberFormat.format(cardgprice) } catch (e: NumberFormatException) { cardgprice.toString() }
    val cardbPriceText = try { numberFormat.format(cardbprice) } catch (e: NumberFormatException) { cardbprice.toString() }

    //top title
    var icon = painterResource(R.drawable.ic_calendar)
    // Any type not listed here falls back to the calendar icon. The "progress" and "status" types
    // share one icon.
    icon = when (type) {
        "gender" -> painterResource(R.drawable.ic_female)
        "progress" -> painterResource(R.drawable.ic_progress)
        "status" -> painterResource(R.drawable.ic_progress)
        "dateprocess" -> painterResource(R.drawable.ic_calendar)
        "product" -> painterResource(R.drawable.ic_category)
        "datestart" -> painterResource(R.drawable.ic_calendar)
        "date" -> painterResource(R.drawable.ic_calendar)
        "name" -> painterResource(R.drawable.ic_profile)
        "phone" -> painterResource(R.drawable.ic_phone)
        "creator" -> painterResource(R.drawable.ic_creator)
        "datecomplete" -> painterResource(R.drawable.ic_calendar)
        else -> painterResource(R.drawable.ic_calendar)
    }
    // Maps each status label to the number of orders in that group.
    val cardOrderStatus = mutableMapOf<String, Int>( )
    // convert the orderResult progress list<status> into  cardOrderStatus map<status,count>
    for ( order in orders ) {
        // A progress value that does not parse counts as 0, so it lands in "not started". For
        // example, "40%" gives 0.4, which is "in progress". Both "100%" and "120%" count as
        // "completed".
        val progress = order.progress.removeSuffix("%").toFloatOrNull() ?: 0f
        val floatP = progress / 100
        val key = when {
            floatP == 0f -> context.getString(R.string.not_started)
            floatP < 1f -> context.getString(R.string.in_progress)
            else -> context.getString(R.string.completed)
        }
        cardOrderStatus[key] = cardOrderStatus.getOrDefault(key, 0) + 1
    }
    // The insertion order of this map sets the order of the status cards: not started, in
    // progress, completed. Its keys come from the same string resources used in the counting loop,
    // so the lookups below find the counted values.
    var cardOrderStatusPercent = mapOf(
        stringResource(R.string.not_started) to "0%",  // 0
        stringResource(R.string.in_progress) to "50%", // 50
        stringResource(R.string.completed) to "100%" // 100
    )
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // For "phone", date carries the phone number used to find the customer. cardCustomer is
        // null when no customer matches; it is looked up again when the customers or the phone
        // change (the list arrives after the first composition).
        if ( type == "phone" ) {
            val cardCustomer = remember(customers, date) { customers.find { it.phone == date } }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding( bottom = 16.dp ),
                elevation = CardDefaults.cardElevation( defaultElevation = 4.dp ),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                )
            ) {
                CustomerListItem( cardCustomer,  context , compactNumbers )
            }
        }

        // detail of the card with buttons
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding( bottom = 16.dp ),
            elevation = CardDefaults.cardElevation( defaultElevation = 4.dp ),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer

             )
        ) {
            Column( ) {
                // The detail card gets the type, the chosen icon, the date, the button and footer
                // flags, and the formatted price, gprice and difference totals.
                orderCard(
                    type = type,
                    showButtons = showButtons,
                    showButton = showButton,
                    order = setting,
                    icon = icon,
                    date = date ,
                    showFooter = showFooter,
                    cardPrice = cardPriceText,
                    cardgPrice = cardgPriceText,
                    cardbPrice = cardbPriceText
                )
            }
        }

        // Three cards, each with weight 1f, share the width equally.
        Row(
            modifier = Modifier.fillMaxWidth() ,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Iterating the fixed label map shows all three status cards, even a group no order
            // fell into, whose count is 0.
            cardOrderStatusPercent.forEach { (key, progress) ->
                val i = cardOrderStatus.getOrDefault(key, 0)
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 2.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                ) {
                    // Each row receives the label, its order count and that label's fixed percent
                    // string.
                    OrderDetailRow(  key ,  i ,  progress )
                }
            }
        }
    }
}
