package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.billing.AppConstants
import app.billing.CartUiState
import app.core.CommonUtils
import androidx.compose.material.icons.filled.Refresh
import app.billing.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.canopas.lib.showcase.IntroShowCaseScope
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.IntroShowcaseState
import app.db.storedata.StepsDataForOrder
import app.model.settings.StoreData
import app.order.OrderData
import app.order2.ProductOrderData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Pieces PreviewScreen and its pages name: the invoice renderer of the export, the renderer run,
 * the back-press confirmation, and the order/store fields they read under other names.
 */

/** The steps of an order, as the preview pager hands them to the steps page. */
typealias OrderItems = StepsDataForOrder

/** The invoice shows amounts with decimals (the store's decimalBool). */
val StoreData.showTemperature: Boolean get() = decimalBool

/** The invoice's rounding digits (the store's roundDigitNum). */
val StoreData.invoiceTitle: String get() = roundDigitNum

/** The order total is its price, the paid amount its gprice. */
val OrderData.total: String get() = price
val OrderData.paid: String get() = gprice
val OrderData.productService: String get() = product
val OrderData.summary: String get() = summery
val OrderData.link: String get() = orderLink
/** The order's current step (its status text). */
val OrderData.state: String get() = status

/** The signed-in user's user name and name, as the invoice's employee lookup reads them. */
val AppPreferences.itemsFlow: Flow<String> get() = dataStore.data.map { it[AppPreferences.loggedUsernameKey] ?: "" }
val AppPreferences.altItemsFlow: Flow<String> get() = dataStore.data.map { it[AppPreferences.loggedNameKey] ?: "" }

/** The signed-in employee may send the step messages. */
val CartUiState.smsEnabled: Boolean get() = canSendMessages

/**
 * The invoice pages of the export (ReceiptRenderer), from PreviewScreen's values: the order's
 * "yyyy/MM/dd HH:mm" date splits into the printed date and time, and goes whole where ReceiptRenderer
 * prints it through formatDateAndTime (its `total` parameter); the lines' order id is the receipt id.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PreviewInvoiceRenderer(
    context: Context,
    rightToLeft: Boolean,
    items: List<*>?,
    store: StoreData?,
    total: String,
    amountDue: String,
    amountPaid: String,
    orderDate: Any?,
    discount: String,
    surcharge: String,
    tax: String,
    subtotal: String,
    showDecimals: Boolean,
    roundDigitNum: String,
    compact: Boolean,
    footer: String,
    logo: Bitmap?,
    signature: Bitmap?,
    stamp: Bitmap?,
): ReceiptRenderer {
    val date = (orderDate as String?) ?: ""
    return ReceiptRenderer(
        context, rightToLeft, (items ?: emptyList<ProductOrderData>()) as List<ProductOrderData>,
        store ?: AppConstants.defaultSettings, (items?.firstOrNull() as ProductOrderData?)?.orderId ?: "",
        date.substringBefore(' '), date.substringAfter(' ', ""), date, "0", tax, discount, subtotal, showDecimals, roundDigitNum, compact, footer, logo, signature, stamp,
    )
}

/** Draws the invoice pages (for the PNG export) and builds their PDF (PdfExportCoroutine). */
suspend fun renderInvoice(
    renderer: ReceiptRenderer,
    context: Context,
    pages: MutableState<List<Pair<*, Bitmap>>>,
    pdfDocument: MutableState<PdfDocument?>,
) {
    val rendered = mutableStateOf<List<Pair<*, Bitmap>>?>(null)
    PdfExportCoroutine(renderer, context, rendered, pdfDocument).exportPdf()
    pages.value = rendered.value ?: emptyList()
}

/** Back press on the preview: closes the confirmation when it is open, else leaves the screen. */
class DialogConfirmLambda(
    private val navController: NavController,
    private val dialogVisible: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (dialogVisible.value) dialogVisible.value = false else navController.popBackStack()
    }
}

/** Shows the preview tutorial (PreviewLaunchSuspend) unless it was seen ("previewIntro"). */
suspend fun loadPreview(viewModel: OrderViewModel, tutorialVisible: MutableState<Boolean>) {
    if (!viewModel.previewInitialized) {
        viewModel.previewInitialized = viewModel.preferences.dataStore.data.first()[AppPreferences.previewIntroKey] == true
    }
    PreviewLaunchSuspend(viewModel, tutorialVisible, null).invokeSuspend(Unit)
}

/** A product line's name, count and unit, as the line editor's title, description and note. */
val ProductOrderData.title: String get() = name
val ProductOrderData.description: String get() = count
val ProductOrderData.note: String get() = unit

/** Opens the orders of the customer with this phone (OrdersExpandedScreen). */
fun navigateToOrderList(viewModel: OrderViewModel, navController: NavController, state: String) =
    OpenExpandedOrdersAction(viewModel, navController, mutableStateOf(state)).invoke()

/** Opens the orders of the customer with this phone (OrdersExpandedScreen), from the name. */
fun navigateToStateHome(viewModel: OrderViewModel, navController: NavController, state: String) =
    NavigateToExpandedOrders(viewModel, navController, mutableStateOf(state)).invoke()

/** The digits of a phone number without its leading 0 ("020 123-4567" gives "201234567"). */
fun cleanPhoneNumber(phone: String): String = phone.filter { it.isDigit() }.removePrefix("0")

/** The sync button's icon in the contact card. */
@androidx.compose.runtime.Composable
fun ActionRowIconContent() {
    androidx.compose.material3.Icon(
        androidx.compose.material.icons.Icons.Default.Refresh, "Sync",
        tint = androidx.compose.material3.MaterialTheme.colorScheme.onPrimaryContainer,
    )
}

/** Shown while a sync runs. */
@androidx.compose.runtime.Composable
fun ActionRowStatusContent() {
    androidx.compose.material3.CircularProgressIndicator(
        androidx.compose.ui.Modifier.padding(start = 8.dp).size(16.dp), strokeWidth = 2.dp,
    )
}

/**
 * The preview with its tutorial: while [visible], the showcase of [state] is shown over [content]
 * (the tabs are its targets); [onCompleted] runs after the last one.
 */
@Suppress("UNUSED_PARAMETER")
@androidx.compose.runtime.Composable
fun CommonUtils.StatefulBox(
    visible: Boolean,
    onCompleted: () -> Unit,
    modifier: androidx.compose.ui.Modifier?,
    state: IntroShowcaseState,
    content: @androidx.compose.runtime.Composable IntroShowCaseScope.() -> Unit,
) {
    IntroShowcase(showIntroShowCase = visible, onShowCaseCompleted = onCompleted, state = state, content = content)
}

/** The preview tutorial was seen: it is not shown again for this view model. */
class PreviewTutorialDone(
    private val viewModel: OrderViewModel,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.previewInitialized = true
        visible.value = false
        viewModel.viewModelScope.launch {
            viewModel.preferences.dataStore.edit { it[AppPreferences.previewIntroKey] = true }
        }
    }
}

/** Dialogs and amount rows of the preview. */
object PreviewUiItems {
    /** The plain-text invoice, with a button that copies it. */
    @androidx.compose.runtime.Composable
    fun textInvoiceDialog(context: Context, text: String, onDismiss: () -> Unit) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            text = { androidx.compose.material3.Text(text) },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = {
                    val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(android.content.ClipData.newPlainText("invoice", text))
                    onDismiss()
                }) { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.welralix.oms.R.string.ok)) }
            },
        )
    }

    /** detailItemCost, with its colours as Compose colours (the payments page's sum and tax). */
    @androidx.compose.runtime.Composable
    fun detailItemCost(
        mirrored: Boolean, label: String, value: String, showDecimals: Boolean, roundDigitNum: String,
        vatDB: androidx.compose.ui.graphics.Color, notVatDB: androidx.compose.ui.graphics.Color,
    ) {
        app.preview.detailItemCost(mirrored, label, value, showDecimals, roundDigitNum, vatDB.value.toLong(), notVatDB.value.toLong())
    }

    /**
     * [label] and what is still to pay ([due], formatted as detailItemCost formats amounts) in
     * [currency]; [vat] is not shown.
     */
    @Suppress("UNUSED_PARAMETER")
    @androidx.compose.runtime.Composable
    fun detailItemRemain(
        mirrored: Boolean, currency: String, label: String, due: String, vat: String, showDecimals: Boolean, roundDigitNum: String,
    ) {
        androidx.compose.foundation.layout.Row(
            androidx.compose.ui.Modifier.padding(vertical = 4.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Text(label, style = androidx.compose.material3.MaterialTheme.typography.labelSmall)
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(4.dp))
            androidx.compose.material3.Text(
                app.utils.AppUtils.formatNumber(due, roundDigitNum, showDecimals, mirrored) + " " + currency,
                androidx.compose.ui.Modifier.testTag("previewRemaining"),
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** A Boolean state's value (a dialog is open). */
fun booleanValueOf(state: androidx.compose.runtime.State<*>): Boolean = state.value as Boolean
