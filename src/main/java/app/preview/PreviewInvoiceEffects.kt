package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.coroutineScope

/*
 * The effects PreviewScreen keys on its values: the order's tracking JSON, the plain-text invoice
 * and the receipt summary, each run by the invoice's own job with the states PreviewScreen hands
 * over, in the order it hands them.
 */

/** The text invoice changed: sends the order's tracking JSON (InvoiceTrackingLambda). */
suspend fun onTextValueChanged(
    isSubmitted: MutableState<Boolean>,
    lastSentValue: MutableState<String>,
    date: String,
    viewModel: OrderViewModel,
    orderId: State<String>,
    currentValue: MutableState<String>,
    storeInfo: State<StoreData>,
    context: Context,
    customerName: State<String>,
    phoneNumber: State<String>,
    progress: State<String>,
    startStatus: State<String>,
    stepStatus: State<String>,
    paymentMethod: State<String>,
    productName: State<String>,
    summaryText: State<String>,
    jsonPayload: MutableState<String>,
) = coroutineScope {
    InvoiceTrackingLambda(
        isSubmitted, lastSentValue, date, viewModel, orderId, currentValue, storeInfo, context, customerName,
        phoneNumber, progress, startStatus, stepStatus, paymentMethod, productName, summaryText, jsonPayload,
    ).invoke(this)
}

/** The tax amount or the store changed: the employee name the invoice prints (FetchEmployeeName). */
suspend fun onVatAmountChanged(
    vendorName: Any?,
    viewModel: OrderViewModel,
    adminAccountName: Any?,
    customerName: State<String>,
    invoiceDataState: State<StoreData>,
    employeeName: MutableState<*>,
) {
    @Suppress("UNCHECKED_CAST")
    FetchEmployeeName(
        vendorName?.toString() ?: "", viewModel, adminAccountName?.toString() ?: "", customerName, invoiceDataState,
        employeeName as MutableState<String>,
    )
}

/** The terms changed (LogStartInvoice). */
fun onTermsChanged(terms: State<*>) {
    @Suppress("UNCHECKED_CAST")
    LogStartInvoice(terms as State<String>)
}

/**
 * The amounts changed: rebuilds the plain-text invoice (BuildInvoiceText) from the subtotal, tax,
 * total, discount and paid amount; the customer's name, phone and the order id come from the view
 * model.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun onInvoiceValuesChanged(
    decimalAllowed: Boolean,
    context: Context,
    date: String,
    store: State<StoreData>,
    paymentInfo: State<String>,
    discount: State<String>,
    summary: State<String>,
    subTotal: State<String>,
    vatPercent: State<String>,
    surcharge: State<String>,
    total: State<String>,
    amountDue: State<String>,
    amountPaid: State<String>,
    totalAmount: State<String>,
    viewModel: OrderViewModel,
) {
    BuildInvoiceText(
        context, com.parse.ParseUser.getCurrentUser()?.username ?: "", vatPercent, store, summary, decimalAllowed,
        subTotal, amountPaid, total, discount, mutableStateOf(viewModel.orderName.value ?: ""),
        mutableStateOf<Long?>(null), mutableStateOf(viewModel.orderPhone.value ?: ""),
        mutableStateOf(viewModel.currentOrderId.value ?: ""), viewModel,
    )
}

/** The customer's values changed: rebuilds the receipt summary text (launchReceiptSummary). */
suspend fun onCustomerValuesChanged(
    context: Context,
    orderId: State<*>,
    selectedShop: State<*>,
    cuisine: State<*>,
    distance: State<*>,
    dateTime: State<*>,
    totalPrice: State<*>,
    payNowContent: MutableState<String>,
) = launchReceiptSummary(context, orderId, selectedShop, cuisine, distance, dateTime, totalPrice, payNowContent)
