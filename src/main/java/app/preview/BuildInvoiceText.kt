/*
 * Turns the order's text fields into four invoice texts and hands them over on the main
 * dispatcher. Each amount string is parsed, with unparsable text counted as zero in arithmetic,
 * and then formatted through one shared DecimalFormat. invoiceForAll gets the store header,
 * contact, employee, date, phone, invoice status and all amount lines. messageForAll gets only the
 * header and detail lines. invoiceForAllWithSmallName gets the contact line and the amount lines.
 * invoiceForPrint gets only the summary line.
 */
package app.preview

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DecimalFormat

suspend fun BuildInvoiceText(
    context: Context,
    employeeName: String,
    taxState: State<String>, 
    invoiceDataState: State<StoreData>, 
    employeeNameState: State<String>, 
    decimalAllowed: Boolean, 
    quantityState: State<String>, 
    paymentMethodState: State<String>, 
    discountState: State<String>, 
    cashAmountState: State<String>, 
    companyNameState: State<String>, 
    paymentDateState: State<Long?>, 
    employeePhoneState: State<String>, 
    statusState: State<String>, 
    viewModel: OrderViewModel
) {
    // The summary line uses employeeNameState, while the detail lines below use the employeeName
    // parameter, so the two names can differ.
    val subPade = invoiceDataState.value.invoiceStoreSummery + " *** " + employeeNameState.value
    Log.d("PPPPPPP TextInvoice", " ---------------TextInvoice ")
    // A tax that does not parse counts as zero; "7.5" counts as 7.5 percent.
    val taxValue1 = taxState.value.toDoubleOrNull() ?: 0.0
    val totalTax = quantityState.value.toDoubleOrNull() ?: 0.0
    // Tax is a percentage of the quantity value: quantity "200" with tax "10" gives 200 * 10 / 100
    // = 20.0, kept as the string "20.0".
    val taxValue = (totalTax * taxValue1 / 100).toString()
    val rawTotal = discountState.value.toDoubleOrNull() ?: 0.0
    val lessDis = cashAmountState.value.toDoubleOrNull() ?: 0.0
    // The total subtracts the cash amount from the discount value and leaves tax out: discount
    // "400" and cash "20" give 380.0, and an unparsable field counts as 0.
    val total = rawTotal - lessDis
    // "#,##0" shows no decimals, so 380.0 prints as "380". "#,##0.00" always shows two
    // decimals, so it prints "380.00".
    val pattern = if (decimalAllowed) "#,##0.00" else "#,##0"
    val dfs = DecimalFormat(pattern)
    // thousandsSeparatorRaw is the same instance as dfs, so the grouping size set here also
    // applies to every later dfs.format call. Digits are grouped in threes using the default
    // locale's separator.
    val thousandsSeparatorRaw = dfs
    thousandsSeparatorRaw.groupingSize = 3
    val thousandsSeparator = thousandsSeparatorRaw.format(total)
    // Format the values with the same settings as the total; unparsable text is kept as it is
    val totalTaxFormatted = try {
        dfs.format(quantityState.value.toDouble())
    } catch (e: NumberFormatException) {
        quantityState.value
    }
    val discountTextFormatted = try {
        dfs.format(discountState.value.toDouble())
    } catch (e: NumberFormatException) {
        discountState.value
    }
    val netTotalFormatted = try {
        dfs.format(cashAmountState.value.toDouble())
    } catch (e: NumberFormatException) {
        cashAmountState.value
    }
    val taxValueFormatted = try {
        dfs.format(taxValue.toDouble())
    } catch (e: NumberFormatException) {
        taxValue
    }
    // daysFormatted formats paymentMethodState, which is printed on the less_discount line. An
    // empty value fails to parse and comes back empty.
    val daysFormatted = try {
        dfs.format(paymentMethodState.value.toDouble())
    } catch (e: NumberFormatException) {
        paymentMethodState.value
    }
    val messageForAll = StringBuilder()
    val invoiceForAll = StringBuilder()
    val invoiceForAllWithSmallName = StringBuilder()
    val invoiceForPrint = StringBuilder()

    invoiceForAll.append(invoiceDataState.value.invoiceStoreName.ifBlank {
        invoiceDataState.value.name
    } + " \n")
    invoiceForAll.append(invoiceDataState.value.invoiceStoreAddress.ifBlank {
        context.getString(R.string.address)
    } + " \n\n")
    // The contact line is left out only when no name is given.
    if (companyNameState.value.isNotEmpty()) {
        invoiceForAll.append(context.getString(R.string.contact_person) + ": " + companyNameState.value + " \n")
        invoiceForAllWithSmallName.append(context.getString(R.string.contact_person) + ": " + companyNameState.value + " \n")
    }
    invoiceForAll.append(context.getString(R.string.employee_name) + ": " + employeeName + " \n")
    // The date is appended as the raw Long, and as "null" when no date is set.
    invoiceForAll.append(context.getString(R.string.tab_date) + ": " + paymentDateState.value + " \n")
    invoiceForAll.append(context.getString(R.string.phone_number) + ": " + employeePhoneState.value + " \n")
    invoiceForAll.append(context.getString(R.string.invioce) + ": " + statusState.value + " \n\n")

    messageForAll.append(invoiceDataState.value.invoiceStoreName.ifBlank {
        invoiceDataState.value.name
    } + " \n")
    messageForAll.append(invoiceDataState.value.invoiceStoreAddress.ifBlank {
        context.getString(R.string.address)
    } + " \n\n")
    messageForAll.append(context.getString(R.string.employee_name) + ": " + employeeName + " \n")
    messageForAll.append(context.getString(R.string.tab_date) + ": " + paymentDateState.value + " \n")
    messageForAll.append(context.getString(R.string.phone_number) + ": " + employeePhoneState.value + " \n")
    messageForAll.append(context.getString(R.string.invioce) + ": " + statusState.value + " \n")

    invoiceForAll.append(context.getString(R.string.cash_amount) + ": " + totalTaxFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAll.append(context.getString(R.string.total_tax, "(" + taxState.value + " %)") + ": " + taxValueFormatted + "  " + invoiceDataState.value.currency + "  \n")
    // An empty less_discount value is shown as "0", here and in the short copy.
    invoiceForAll.append(StringBuilder().append(context.getString(R.string.less_discount)).append(": ").append(daysFormatted.ifEmpty { "0" }).append("  ").append(invoiceDataState.value.currency).append("  \n").toString())
    invoiceForAll.append(context.getString(R.string.Net_total) + ": " + discountTextFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAll.append(context.getString(R.string.paid_amount) + ": " + netTotalFormatted + "  " + invoiceDataState.value.currency + "  \n")
    // Only this line uses the computed total; the lines above show each field's own formatted
    // value.
    invoiceForAll.append(context.getString(R.string.total_ammount) + ": " + thousandsSeparator + "  " + invoiceDataState.value.currency + " \n")

    invoiceForAllWithSmallName.append(context.getString(R.string.cash_amount) + ": " + totalTaxFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAllWithSmallName.append(context.getString(R.string.total_tax, "(" + taxState.value + " %)") + ": " + taxValueFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAllWithSmallName.append(StringBuilder().append(context.getString(R.string.less_discount)).append(": ").append(daysFormatted.ifEmpty { "0" }).append("  ").append(invoiceDataState.value.currency).append("  \n").toString())
    invoiceForAllWithSmallName.append(context.getString(R.string.Net_total) + ": " + discountTextFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAllWithSmallName.append(context.getString(R.string.paid_amount) + ": " + netTotalFormatted + "  " + invoiceDataState.value.currency + "  \n")
    invoiceForAllWithSmallName.append(context.getString(R.string.total_ammount) + ": " + thousandsSeparator + "  " + invoiceDataState.value.currency + " \n")

    invoiceForPrint.append(subPade)

    // The four builders are passed to SetLabelStringsSuspend on the main dispatcher, and this
    // function returns only after that call completes.
    withContext(Dispatchers.Main) {
        SetLabelStringsSuspend(viewModel, invoiceForAll, messageForAll, invoiceForAllWithSmallName, invoiceForPrint, null).invoke(this, null)
    }
}
