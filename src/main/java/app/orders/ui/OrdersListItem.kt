/*
 * Wraps the orders dashboard as a single lazy-list item. It unwraps the given states into plain
 * values before passing them on.
 */
package app.orders.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.customer.CustomerData
import app.order.OrderData
import app.viewmodel.OrderViewModel

class OrdersListItem(
    private val showHeader: Boolean,
    private val orders: List<OrderData>,
    private val viewModel: OrderViewModel,
    private val flags: Int,
    private val ordersState: State<List<CustomerData>>,
    private val nameState: State<String>,
    private val phoneState: State<String>,
    private val checkedState: State<Boolean>,
    private val loadingState: State<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The state values are read here, inside the item's composition, so the dashboard
        // recomposes when any of them changes. The last argument is always false.
        OrderDashboard(
            ordersState.value,
            showHeader,
            orders,
            nameState.value,
            phoneState.value,
            viewModel,
            checkedState.value,
            loadingState.value,
            false
        )
    }
}
