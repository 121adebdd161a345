package app.preview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import java.text.DecimalFormat

/*
 * Two of the four pages of the preview's pager (PreviewPagerContent): the order's product lines
 * with their totals, and its other details.
 */

/** An amount as the preview shows it: grouped by thousands, at most one decimal. */
internal fun formatPreviewAmount(value: String): String =
    value.toDoubleOrNull()?.let { DecimalFormat("#,##0.#").apply { groupingSize = 3 }.format(it) } ?: value

@Composable
private fun AmountRow(label: String, value: String, tag: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
        Text(value, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag(tag))
    }
}

/**
 * Page 0: the order's product lines (price × count each) and its subtotal, tax, discount and total
 * (loadProductsForOrder's totals). [title] is the order id.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun previewProductScreen(context: Context, title: String, previewData: OrderViewModel, navController: NavController, enabled: Boolean) {
    val lines = previewData.productListLive.observeAsState(emptyList())
    val subTotal = previewData.subTotal.observeAsState("")
    val tax = previewData.vatPercent.observeAsState("")
    val taxAmount = previewData.vatAmount.observeAsState("")
    val discount = previewData.discount.observeAsState("")
    val total = previewData.total.observeAsState("")
    val currency = previewData.currencyLive.observeAsState("")
    // The add button opens the product list, which adds the chosen product as a line of this order.
    val openProducts = remember { mutableStateOf(false) }
    val noDialog = remember { mutableStateOf(false) }
    LaunchedEffect(openProducts.value) {
        NavigateProductCoroutine(previewData, navController, openProducts, noDialog, noDialog, noDialog, noDialog)
    }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        if (enabled) {
            item {
                Button(onClick = { openProducts.value = true }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.preview_add_product)) }
            }
        }
        itemsIndexed(lines.value) { index, line ->
            val lineTotal = (line.price.toDoubleOrNull() ?: 0.0) * (line.count.toDoubleOrNull() ?: 0.0)
            Card(Modifier.fillMaxWidth().padding(vertical = 2.dp), colors = CardDefaults.cardColors(MaterialTheme.colorScheme.background)) {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(line.name, style = MaterialTheme.typography.bodyMedium)
                        Text(
                            "${line.count} ${line.unit} × ${formatPreviewAmount(line.price)}",
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Text(
                        "${formatPreviewAmount(lineTotal.toString())} ${currency.value}",
                        modifier = Modifier.testTag("previewLineTotal$index"),
                    )
                }
            }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                HorizontalDivider()
                AmountRow(stringResource(R.string.str_sub_total), formatPreviewAmount(subTotal.value), "previewSubtotal")
                AmountRow("${stringResource(R.string.txt_vat)} (${tax.value.ifEmpty { "0" }}%)", formatPreviewAmount(taxAmount.value), "previewTax")
                AmountRow(stringResource(R.string.discount), formatPreviewAmount(discount.value.ifEmpty { "0" }), "previewDiscount")
                AmountRow(stringResource(R.string.preview_total), "${formatPreviewAmount(total.value)} ${currency.value}", "previewTotal")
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
 * [ages] start date, [detail] product, [sizes] summary, [preview] notes) and [unit] its date as
 * stored.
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
        }
    }
}
