package app.core

import app.viewmodel.OrderViewModel

/** Shows the payments of order [orderId]: the view model's payment list follows the open order. */
fun fetchPaymentsData(viewModel: OrderViewModel, orderId: String) {
    if (viewModel.currentOrderId.value != orderId) viewModel.currentOrderId.value = orderId
}
