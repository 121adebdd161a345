/*
 * Opens the preview screen for one order. It restarts the order request, selects the order, and
 * starts a data fetch and a product load. It then copies the order's fields one by one into the
 * view model's per-field states before navigating.
 */
package app.home

import android.content.Context
import androidx.navigation.NavController
import app.order.OrderData
import app.viewmodel.OrderViewModel
import app.ui.compat.ViewUtilsCompat
import app.core.CommonUtils
import com.welralix.oms.R

internal class OpenPreviewAction(
    private val viewModel: OrderViewModel,
    private val item: OrderData,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        val order = item
        val requestOrderId = order.id
        val ctx = context
        val requestLabel = ctx.getString(R.string.myRequest)
        // The request label, and later the summary label, come from string resources, so they
        // follow the app's current locale.
        ViewUtilsCompat.restartOrderRequest(viewModel, requestOrderId, requestLabel)
        val orderId = order.id
        CommonUtils.selectOrder(viewModel, orderId)
        ViewUtilsCompat.fetchDataAsync(viewModel, orderId)
        val summaryLabel = ctx.getString(R.string.mySummery)
        // The id is passed directly here because currentOrderId is only assigned on the next line.
        viewModel.loadProductsForOrder(order.id, order.tax, order.discount, summaryLabel, false)
        viewModel.currentOrderId.value = orderId
        viewModel.orderStoreOwner.value = order.storeOwner
        viewModel.orderOwnerEmail.value = order.ownerEmail
        viewModel.orderCreator.value = order.creator
        viewModel.orderName.value = order.name
        viewModel.orderPhone.value = order.phone
        viewModel.orderInstagram.value = order.instagram
        viewModel.orderCustomerAddress.value = order.customerAddress
        viewModel.orderCustomerEmail.value = order.customerEmail
        viewModel.orderGender.value = order.gender
        viewModel.orderTrack.value = order.track
        viewModel.orderProduct.value = order.product
        viewModel.orderSummary.value = order.summery
        viewModel.orderSummary2.value = order.summery2
        // Price and gprice are stored as their toString text, while tax and discount are copied
        // unchanged.
        viewModel.orderPrice.value = order.price.toString()
        viewModel.orderGPrice.value = order.gprice.toString()
        viewModel.orderDate.value = order.date
        viewModel.orderStatus.value = order.status
        viewModel.orderDateStart.value = order.datestart
        viewModel.orderDateProcess.value = order.dateprocess
        viewModel.orderDateComplete.value = order.datecomplete
        viewModel.orderLink.value = order.orderLink
        viewModel.orderSynced.value = order.synced
        viewModel.orderTax.value = order.tax
        viewModel.orderDiscount.value = order.discount
        // Navigation comes last, so every state above is already set when the preview route opens.
        navController.navigate("PreviewScreen")
    }
}
