/*
 * Runs LoadInvoiceSuspendlamdaM on the IO dispatcher, forwarding every argument unchanged under
 * the same name. Any writes made there to the passed MutableState values, such as customerName or
 * isLoadingPromotion, happen on an IO thread rather than the caller's.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadInvoiceSuspend(
    customerName: MutableState<String>,
    companyName: MutableState<String>,
    customerId: String,
    viewModel: OrderViewModel,
    context: Context,
    invoiceDataState: State<StoreData?>,
    onTotalAmountCalculated: MutableState<String?>,
    currency: State<String>,
    priceState: State<String>,
    quantityState: State<String>,
    taxState: State<String>,
    discountState: State<String>,
    amountState: State<String>,
    isModifiedState: State<Boolean>,
    onDataChanged: State<Boolean>,
    paymentDateState: State<Long?>,
    isLoadingPromotion: MutableState<Boolean>
) {
    // withContext returns only after the block completes, so code after a LoadInvoiceSuspend call
    // runs once the loader has finished. An exception thrown inside propagates to the caller.
    withContext(Dispatchers.IO) {
        LoadInvoiceSuspendlamdaM(
            customerName = customerName,
            companyName = companyName,
            customerId = customerId,
            viewModel = viewModel,
            context = context,
            invoiceDataState = invoiceDataState,
            onTotalAmountCalculated = onTotalAmountCalculated,
            currency = currency,
            priceState = priceState,
            quantityState = quantityState,
            taxState = taxState,
            discountState = discountState,
            amountState = amountState,
            isModifiedState = isModifiedState,
            onDataChanged = onDataChanged,
            paymentDateState = paymentDateState,
            isLoadingPromotion = isLoadingPromotion
        )
    }
}
