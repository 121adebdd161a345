/*
 * Loads one OrderData into OrderViewModel when run as a suspend function on a CoroutineScope,
 * which it ignores. It first restarts the order request under requestId, starts a data fetch, and
 * loads the order's products with its tax, discount and group. It then copies each order field
 * into the view model's state holders so that observers see the chosen order.
 */
package app.viewmodel

import app.order.OrderData
import kotlinx.coroutines.CoroutineScope
import app.ui.compat.ViewUtilsCompat

class DialogTextLambda(
    private val viewModel: OrderViewModel,
    private val order: OrderData,
    private val requestId: String,
    private val group: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val item = order.id
        ViewUtilsCompat.restartOrderRequest(viewModel, item, requestId)
        ViewUtilsCompat.fetchDataAsync(viewModel, item)
        // Products are keyed by order.id, the same id given to the two calls above.
        viewModel.loadProductsForOrder(
            orderId = order.id,
            tax = order.tax,
            discount = order.discount,
            group = group,
            restart = false
        )

        viewModel.currentOrderId.value = item
        viewModel.orderName.value = order.name
        viewModel.orderStoreOwner.value = order.storeOwner
        viewModel.orderOwnerEmail.value = order.ownerEmail
        viewModel.orderCreator.value = order.creator
        viewModel.orderPhone.value = order.phone
        viewModel.orderInstagram.value = order.instagram
        viewModel.orderCustomerEmail.value = order.customerEmail
        viewModel.orderCustomerAddress.value = order.customerAddress
        viewModel.orderTrack.value = order.track
        viewModel.orderTax.value = order.tax
        viewModel.orderDiscount.value = order.discount
        viewModel.orderProduct.value = order.product
        viewModel.orderSummary.value = order.summery
        viewModel.orderSummary2.value = order.summery2
        // Price values are turned into strings to match these holders; every other field is copied
        // as it is.
        viewModel.orderPrice.value = order.price.toString()
        viewModel.orderGPrice.value = order.gprice.toString()
        viewModel.orderGender.value = order.gender
        viewModel.orderDate.value = order.date
        viewModel.orderStatus.value = order.status
        viewModel.orderDateStart.value = order.datestart
        viewModel.orderDateProcess.value = order.dateprocess
        viewModel.orderDateComplete.value = order.datecomplete
        viewModel.orderLink.value = order.orderLink
        viewModel.orderSynced.value = order.synced

    }

}
