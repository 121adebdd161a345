package app.home

import android.content.Context
import androidx.navigation.NavController
import app.order.OrderData
import app.viewmodel.OrderDataByIdContinuation
import app.viewmodel.OrderViewModel
import app.ui.compat.ViewUtilsCompat
import app.util.AppHelpers
import app.core.CommonUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads an order into the view model's screen states, starts its background loads, then opens the
 * preview.
 */
internal class OpenPreviewAction(
    private val viewModel: OrderViewModel,
    private val item: OrderData,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        val order = item
        val requestOrderId = order.orderId
        val ctx = context
        val requestLabel = ctx.getString(R.string.myRequest)
        ViewUtilsCompat.restartOrderRequest(viewModel, requestOrderId, requestLabel)
        val orderId = order.orderId
        CommonUtils.selectOrder(viewModel, orderId)
        // Runs in viewModelScope, so this load is not cancelled when navigation leaves the current
        // screen.
        viewModel.viewModelScope.launch(block = OrderDataByIdContinuation(viewModel, orderId, null))
        val summaryLabel = ctx.getString(R.string.mySummery)
        AppHelpers.loadSummary(viewModel, order.orderId, order.tax, order.discount, summaryLabel, false)
        viewModel.orderIdState.value = orderId
        viewModel.storeState.value = order.store
        viewModel.ownerEmailState.value = order.ownerEmail
        viewModel.creatorState.value = order.creator
        viewModel.nameState.value = order.name
        viewModel.phoneState.value = order.phone
        viewModel.instagramState.value = order.instagram
        viewModel.customerAddressState.value = order.customerAddress
        viewModel.customerEmailState.value = order.customerEmail
        viewModel.genderState.value = order.gender
        viewModel.trackState.value = order.track
        viewModel.productState.value = order.product
        viewModel.summaryState.value = order.summery
        viewModel.summary2State.value = order.summery2
        // Price fields become text; the other fields are copied as they are.
        viewModel.priceState.value = order.price.toString()
        viewModel.gpriceState.value = order.gprice.toString()
        viewModel.dateState.value = order.date
        viewModel.statusState.value = order.status
        viewModel.dateStartState.value = order.datestart
        viewModel.dateProcessState.value = order.dateprocess
        viewModel.dateCompleteState.value = order.datecomplete
        viewModel.orderLinkState.value = order.orderLink
        viewModel.syncedState.value = order.synced
        viewModel.taxState.value = order.tax
        viewModel.discountState.value = order.discount
        // Navigation comes last so PreviewScreen reads states already filled from this order.
        navController.navigate("PreviewScreen")
    }
}
