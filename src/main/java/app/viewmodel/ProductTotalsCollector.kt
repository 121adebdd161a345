/*
 * Collects each emitted product list of an order and turns it into display text and totals: per
 * item it multiplies price by count, builds one line, and sums a subtotal, then applies a tax
 * percentage and a flat discount and publishes all of it through the view model's LiveData.
 * Setting LiveData values directly requires that emit runs on the main thread. After publishing,
 * it launches DeleteStoreRowsLambda on the IO dispatcher with the order id, the final total and
 * the joined product names, then clears changedFlag.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.order2.ProductOrderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * Collects the product list of an order and updates the order totals.
 */
class ProductTotalsCollector(
    private val viewModel: OrderViewModel,
    private val forceUpdate: Boolean,
    private val orderId: String?,
    private val productNameString: String,
    private val tax: String,
    private val discount: String,
    private val changedFlag: kotlin.jvm.internal.Ref.BooleanRef
) : FlowCollector<List<ProductOrderData>> {
    
    override suspend fun emit(value: List<ProductOrderData>) {
        // Lists compare element by element, so an identical re-emission is skipped and changedFlag
        // stays as it was, unless forceUpdate is set.
        if (value != viewModel.productListLive.value || forceUpdate) {
            viewModel.productListLive.value = value
            var productNames = ""
            // Tax or discount text that is empty or not numeric counts as 0.
            val taxValue = tax.toDoubleOrNull() ?: 0.0
            val formatDiscount = discount.toDoubleOrNull() ?: 0.0

            var subtotal = 0.0
            var totalAmount = StringBuilder()

            try {
                value.forEach { productOrder ->
                    val priceValue = productOrder.price.toDoubleOrNull() ?: 0.0
                    val countValue = productOrder.count.toDoubleOrNull() ?: 0.0
                    val total = priceValue * countValue

                    // Rounds to at most one decimal and groups thousands in the default locale,
                    // e.g. 1234.56 becomes "1,234.6" and 12.0 becomes "12".
                    val formatter = DecimalFormat("#,##0.#")
                    formatter.groupingSize = 3
                    val formattedTotal = formatter.format(total)

                    // The Unicode right-to-left or left-to-right mark keeps the count and amount
                    // in the intended direction next to the product name; a null rtlFlag means
                    // left-to-right.
                    val dir = if (viewModel.rtlFlag.value == true) "\u200F" else "\u200E"

                    totalAmount.append("${productOrder.name} - ${dir}${productOrder.count} ${productOrder.unit} - $dir${formattedTotal} ${viewModel.currencyLive.value}\n")
                    subtotal += total
                }

                // Null names become empty entries, e.g. "Tea, , Milk".
                productNames = value.joinToString(", ") { it.name ?: "" }
            } catch (e: NumberFormatException) {
                // Summing stops here; the totals gathered so far are used
            }

            viewModel.totalAmountLive.value = totalAmount.toString()
            viewModel.subtotalLive.value = subtotal.toString()
            // Tax is a percentage of the subtotal and the discount is a flat amount, e.g. subtotal
            // 200, tax "10" and discount "5" give 200 + 20 - 5 = 215.0.
            val finalTotal = subtotal + (taxValue * subtotal / 100) - formatDiscount
            viewModel.finalTotalLive.value = finalTotal.toString()

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The names are wrapped in a Ref so the job reads the value captured at this
                // point.
                DeleteStoreRowsLambda(viewModel, orderId, finalTotal, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = productNames }).invoke()
            }

            android.util.Log.v("55555555555", "getStepsDataJob --- getStepsDataJob} ")
            // Reset only after a list has been processed.
            changedFlag.element = false
        }
    }
}
