package app.preview

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.billing.CartUiState
import app.db.storedata.StepsDataForOrder
import app.details.DetailsActions
import app.drawer.ScreenLambda
import app.message.step.MessageStepLambda
import app.model.settings.StoreData
import app.order.OrderData
import app.productlist.ProductSelectionDialog
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R
import kotlin.math.roundToInt

/*
 * The four pages of the preview's pager (PreviewPagerContent): the order's product lines with their
 * totals, its steps, its payments and its other details.
 */

/**
 * Page 0: the order's product lines and its subtotal, tax, discount and total (loadProductsForOrder's
 * totals). The add button opens the product list, which adds the chosen product as a line of this
 * order. The lines are the first commit's (PreviewLazyColumnContent: ProductItemPreview cards); a tap
 * opens the quantity dialog on the line (SmsActionLambda kind 0 fills it, ScreenLambda kind 1 saves
 * it), the remove icon asks before the line goes (AuthActionLambda, DetailsActions kind 2). The
 * amounts follow the store's invoice settings (decimals, rounding). [title] is the order id; the
 * pager hands [enabled] as the right-to-left flag, as it does to the invoice.
 */
@Composable
fun previewProductScreen(context: Context, title: String, previewData: OrderViewModel, navController: NavController, enabled: Boolean) {
    val lines = previewData.productListLive.observeAsState(emptyList())
    val subTotal = previewData.subTotal.observeAsState("")
    val tax = previewData.vatPercent.observeAsState("")
    val taxAmount = previewData.vatAmount.observeAsState("")
    val discount = previewData.discount.observeAsState("")
    val total = previewData.total.observeAsState("")
    val currency = previewData.currencyLive.observeAsState("")
    val store = previewData.storeData.observeAsState(AppConstants.defaultSettings)
    val openProducts = remember { mutableStateOf(false) }
    val noDialog = remember { mutableStateOf(false) }
    LaunchedEffect(openProducts.value) {
        NavigateProductCoroutine(previewData, navController, openProducts, noDialog, noDialog, noDialog, noDialog)
    }
    val orderId = remember(title) { mutableStateOf(title) }
    // A tap fills the line dialog: shown, name, count, price, unit, id. The remove icon sets
    // removeDialog and puts the line's id in lineName (and its name in lineId).
    val lineDialog = remember { mutableStateOf(false) }
    val lineName = remember { mutableStateOf("") }
    val lineCount = remember { mutableStateOf("") }
    val linePrice = remember { mutableStateOf("") }
    val lineUnit = remember { mutableStateOf("") }
    val lineId = remember { mutableStateOf("") }
    val removeDialog = remember { mutableStateOf(false) }
    val showDecimals = store.value.decimalBool
    val roundDigitNum = store.value.roundDigitNum
    val color = MaterialTheme.colorScheme.onSurface.value.toLong()
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        if (enabled) {
            item {
                Button(onClick = { openProducts.value = true }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.preview_add_product)) }
            }
        }
        PreviewLazyColumnContent(lines, enabled, 0, currency, lineDialog, lineName, lineCount, linePrice, lineUnit, lineId, removeDialog)(this)
        item {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                HorizontalDivider()
                Box(Modifier.testTag("previewSubtotal").semantics(mergeDescendants = true) {}) {
                    PreviewLabelContent(enabled, stringResource(R.string.str_sub_total), subTotal.value, showDecimals, roundDigitNum, color, color, 0)()
                }
                Box(Modifier.testTag("previewTax").semantics(mergeDescendants = true) {}) {
                    PreviewTextContent("${stringResource(R.string.txt_vat)} (${tax.value.ifEmpty { "0" }}%)", taxAmount.value, showDecimals, roundDigitNum, color, enabled, 0)()
                }
                Box(Modifier.testTag("previewDiscount").semantics(mergeDescendants = true) {}) {
                    PreviewTextContent(stringResource(R.string.discount), discount.value.ifEmpty { "0" }, showDecimals, roundDigitNum, color, enabled, 0)()
                }
                Box(Modifier.testTag("previewTotal").semantics(mergeDescendants = true) {}) {
                    PreviewLabelContent(enabled, "${stringResource(R.string.preview_total)} ${currency.value}", total.value, showDecimals, roundDigitNum, color, color, 0)()
                }
            }
        }
    }
    if (lineDialog.value) {
        ProductSelectionDialog(
            enabled, lineName.value, linePrice.value, lineCount.value, lineUnit.value, currency.value,
            onConfirm = ScreenLambda(lineId, lineDialog, orderId, previewData),
            onDismiss = { lineDialog.value = false },
        )
    }
    if (removeDialog.value) {
        AlertDialog(
            onDismissRequest = { removeDialog.value = false },
            text = { Text(stringResource(R.string.preview_remove_line)) },
            confirmButton = { TextButton(onClick = DetailsActions(previewData, context, lineName, orderId, removeDialog)) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onClick = { removeDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/**
 * Page 1: the order's steps and its progress (done steps in percent, rounded down to a multiple of
 * 5). Tapping a step marks it done or undone ([onEvent], MessageStepLambda) when the user may
 * ([enabled]); the progress is then written to the order (UpdateProgressCoroutine). A step's
 * message icon sends its SMS (SmsActionLambda). [title] is the order id.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun orderStatus(
    title: String,
    previewData: OrderViewModel,
    enabled: Boolean,
    isOwner: Boolean,
    allOrders: List<StepsDataForOrder>,
    context: Context,
    step1Values: OrderData,
    settings: StoreData,
    onEvent: MessageStepLambda,
) {
    val total = allOrders.size
    val done = allOrders.count { it.done }
    val progress = if (total != 0) (done.toDouble() / total * 100).roundToInt() / 5 * 5 else 0
    val progressText = "$progress%"
    // Set once a step is marked here, so opening the preview writes nothing.
    val marked = remember { mutableStateOf(false) }
    LaunchedEffect(progressText) {
        UpdateProgressCoroutine(total, previewData, title, progressText, marked)
    }
    val storeOwner = remember(settings.storeOwner) { mutableStateOf(settings.storeOwner == ParseUser.getCurrentUser()?.objectId) }
    @Suppress("UNCHECKED_CAST")
    val cartState = previewData.cartUiState.collectAsState() as androidx.compose.runtime.State<CartUiState>
    val orderDate = remember(step1Values.date) { mutableStateOf(step1Values.date) }
    val genders = mapOf(
        "Male" to stringResource(R.string.gender_male),
        "Female" to stringResource(R.string.gender_female),
        "Other" to stringResource(R.string.gender_others),
    )
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        Text(progressText, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(8.dp).testTag("previewProgress"))
        LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(allOrders) { index, step ->
                Card(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("previewStep$index").clickable {
                        if (enabled) {
                            marked.value = true
                            onEvent(index, step.done, progressText)
                        } else {
                            Toast.makeText(context, context.getString(R.string.enable_edit), Toast.LENGTH_SHORT).show()
                        }
                    },
                    colors = CardDefaults.cardColors(
                        if (step.done) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.secondaryContainer,
                    ),
                ) {
                    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            if (step.done) Icons.Default.CheckCircle else Icons.Default.CheckCircle,
                            null,
                            tint = if (step.done) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                        )
                        Spacer(Modifier.width(8.dp))
                        Column(Modifier.weight(1f)) {
                            Text(step.name, style = MaterialTheme.typography.labelMedium)
                            Text(
                                if (step.done) "${stringResource(R.string.done)} ${step.date}" else stringResource(R.string.not_started),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        if (step.message.isNotBlank()) {
                            IconButton(
                                onClick = SmsActionLambda(step, step1Values, orderDate, genders, context, storeOwner, cartState),
                                modifier = Modifier.testTag("previewStepSms$index"),
                            ) { Icon(Icons.Default.Email, "SMS") }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Page 2: what was paid and what is due, and the order's payments; a payment opens PaymentScreen
 * on it, the button on a new one (for the store's owner or an employee allowed to). [name] is the
 * order id.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun previewPaymentsScreen(context: Context, name: String, previewData: OrderViewModel, navController: NavController, editable: Boolean, enabled: Boolean) {
    val payments = previewData.allPaymentRecord.collectAsState()
    val paid = previewData.amountPaid.observeAsState("0")
    val due = previewData.amountDue.observeAsState("0")
    val mayPay = previewData.paymentOwnerState.collectAsState()
    val currency = previewData.currencyLive.observeAsState("")
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        val settings = previewData.storeData.observeAsState(AppConstants.defaultSettings).value
        val color = MaterialTheme.colorScheme.onSurface.value.toLong()
        PreviewLabelContent(enabled, "${stringResource(R.string.paid_amount)} ${currency.value}", paid.value, settings.decimalBool, settings.roundDigitNum, color, color, 0)()
        PreviewLabelContent(enabled, "${stringResource(R.string.due_pay)} ${currency.value}", due.value, settings.decimalBool, settings.roundDigitNum, color, color, 0)()
        Button(
            onClick = {
                if (mayPay.value) {
                    previewData.currentPayId.value = "null"
                    navController.navigate("PaymentScreen")
                } else {
                    Toast.makeText(context, context.getString(R.string.enable_edit), Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        ) { Text(stringResource(R.string.save_payment)) }
        // Each payment is the first commit's row (LazyItemContent: PreviewPaymentItem's card with
        // its date label and amount); a tap opens PaymentScreen on it.
        val persianDates = previewData.premiumFlow.collectAsState()
        val store = previewData.storeData.observeAsState(AppConstants.defaultSettings)
        LazyColumn(Modifier.fillMaxSize()) {
            items(payments.value.size) { index ->
                val row = LazyItemContent(payments.value, persianDates.value, true, previewData, navController, store as androidx.compose.runtime.State<StoreData>)
                with(row) { invoke(index) }
            }
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String?) {
    if (value.isNullOrBlank() || value == "null") return
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(label, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Page 3: the order's other details, as PreviewScreenContent hands them: the customer ([name],
 * [subtitle] e-mail, [age] address, [extraNotes] phone), the order ([usage] id, [hold] date,
 * [ages] start date, [detail] product, [sizes] summary, [preview] notes) and [unit] its link, shown
 * through the first commit's OtherDetailsContent (mirrored by [enabled], the right-to-left flag).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun previewOtherDetails(
    context: Context,
    name: String,
    subtitle: String,
    ages: String,
    detail: String,
    usage: String,
    enabled: Boolean,
    unit: String,
    hold: String,
    age: String,
    sizes: String,
    extraNotes: String,
    preview: String?,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            DetailRow(stringResource(R.string.str_order), usage)
            DetailRow(stringResource(R.string.tab_date), hold)
            DetailRow(stringResource(R.string.preview_start_date), ages)
            DetailRow(stringResource(R.string.preview_customer), name)
            DetailRow(stringResource(R.string.phone_number), extraNotes)
            DetailRow(stringResource(R.string.preview_email), subtitle)
            DetailRow(stringResource(R.string.address), age)
            DetailRow(stringResource(R.string.products), detail)
            DetailRow(stringResource(R.string.preview_summary), sizes)
            DetailRow(stringResource(R.string.preview_notes), preview)
            AnimatedVisibility(unit.isNotBlank()) { OtherDetailsContent(context, unit, enabled)(this) }
        }
    }
}
