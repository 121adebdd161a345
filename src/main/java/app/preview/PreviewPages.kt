package app.preview

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.details.DetailsActions
import app.drawer.ScreenLambda
import app.productlist.ProductSelectionDialog
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/*
 * Two of the four pages of the preview's pager (PreviewPagerContent): the order's product lines
 * with their totals, and its other details.
 */

/**
 * Page 0: the order's product lines and its subtotal, tax, discount and total (loadProductsForOrder's
 * totals). The add button opens the product list, which adds the chosen product as a line of this
 * order. The lines are PreviewLazyColumnContent's ProductItemPreview cards; a tap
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
        item {
            Button(onClick = { openProducts.value = true }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.preview_add_product)) }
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
 * through OtherDetailsContent (mirrored by [enabled], the right-to-left flag).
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
