package app.preview

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.billing.CartUiState
import app.model.orders.PaymentRecord
import app.settings.openEmail
import app.utils.AppUtils

/*
 * Names the preview's parts call under other names: a payment's id, the index readers, the employee
 * permissions, and the label/value rows of the payments page and the other-details page.
 */

/** A payment's id (PaymentData.id), which PaymentScreen opens. */
val PaymentRecord.payId: String get() = id

/** The index a pager/list state holds. */
fun currentIndex(state: State<Int>): Int = state.value
fun readIndex(state: State<Int>): Int = state.value

/** The signed-in employee may edit orders (open the order form from the preview). */
val CartUiState.detailsEnabled: Boolean get() = canEditOrders

/** The signed-in employee may add payments. */
val CartUiState.isReady: Boolean get() = canManagePayments

/**
 * A label and an amount (formatted with the store's [showDecimals] and [roundDigitNum]) side by
 * side; [labelColor] and [valueColor] are packed Compose colours.
 */
@Composable
fun detailItemCost(
    mirrored: Boolean,
    label: String,
    value: String,
    showDecimals: Boolean,
    roundDigitNum: String,
    labelColor: Long,
    valueColor: Long,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.labelSmall, color = Color(labelColor.toULong()))
        Spacer(Modifier.width(4.dp))
        Text(
            AppUtils.formatNumber(value, roundDigitNum, showDecimals, mirrored),
            style = MaterialTheme.typography.bodyMedium, color = Color(valueColor.toULong()),
        )
    }
}

/** As detailItemCost, in [color], followed by the edit icon (mirrored when [mirrored]). */
@Composable
fun detailItemCostWithEditIcon(
    label: String,
    value: String,
    showDecimals: Boolean,
    roundDigitNum: String,
    color: Long,
    mirrored: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.labelSmall, color = Color(color.toULong()))
        Spacer(Modifier.width(4.dp))
        Text(AppUtils.formatNumber(value, roundDigitNum, showDecimals, mirrored), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(4.dp))
        EditIconContent(mirrored)
    }
}

@Composable
private fun LinkRow(label: String, value: String, onClick: () -> Unit) {
    if (value.isBlank() || value == "null") return
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick)) {
        Text(label, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
    }
}

/** [label] and the order's tracking [link]; a tap opens it (https). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun orderLinkItem(context: Context, label: String, link: String, mirrored: Boolean) {
    LinkRow(label, link, ClipboardOrLinkAction(context, link, 2))
}

/** [label] and an e-mail [address]; a tap starts a mail to it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun emailLinkItem(context: Context, label: String, address: String, mirrored: Boolean) {
    LinkRow(label, address) { openEmail(context, address) }
}

/** [label] and the order's [number]; a tap copies it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun orderNumberItem(context: Context, label: String, number: String, mirrored: Boolean) {
    LinkRow(label, number, ClipboardOrLinkAction(context, number, 0))
}

/** The pause button's icon in the preview's animated action row (PreviewAnimatedActions). */
val ButtonContent1: @Composable () -> Unit = {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Pause, "Pause")
}

/** The delete button's icon in the preview's animated action row. */
val ButtonContent2: @Composable () -> Unit = {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Delete, "Delete")
}

/** A payment's description (PaymentData.details). */
val PaymentRecord.detail: String get() = details

/**
 * A payment row's date label and amount (PriceFormatter): [customerName] gets the payment's
 * date and time (Persian calendar when [isSelected]), [companyName] its amount (one decimal at
 * most when [isEnabled]).
 */
@Suppress("UNCHECKED_CAST")
suspend fun kotlinx.coroutines.CoroutineScope.StateSyncEffect(
    payment: PaymentRecord,
    isSelected: Boolean,
    isEnabled: Boolean,
    companyName: androidx.compose.runtime.MutableState<String>,
    customerName: androidx.compose.runtime.MutableState<String>,
) {
    PriceFormatter(
        payment, isSelected, isEnabled,
        customerName as androidx.compose.runtime.MutableState<String?>,
        companyName as androidx.compose.runtime.MutableState<String?>,
    ).formatPrice()
}

/**
 * The payment card's body (PaymentItemCard): the date label with the currency, the method as a
 * badge when [isEnabled], the description and the amount.
 */
@Composable
fun CallLambda(
    isEnabled: Boolean,
    displayPayment: String,
    currency: String,
    customerName: androidx.compose.runtime.MutableState<String>,
    payment: PaymentRecord,
    companyName: androidx.compose.runtime.MutableState<String>,
) {
    PreviewPaymentItem(isEnabled, displayPayment, currency, customerName, payment, companyName)
}

/** The remove button's icon on a product line of the preview (ProductItemCardContent). */
object ButtonSpec {
    val iconContent: @Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Delete, "Remove")
    }
}

/** The order link's two buttons (OrderLinkAnimatedContent): open the link, share it. */
object EmployeeDialogContent {
    val primaryActionIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.OpenInBrowser, "Open")
    }
    val secondaryActionIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Share, "Share")
    }
}

/** The product lines whose price × count TotalAmountCollector sums (ValueSyncEffect). */
typealias PurchaseInfo = List<app.order2.ProductOrderData>
