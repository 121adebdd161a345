/*
 * Fills a lazy list with the orders screen. A dashboard item always comes first, then an
 * empty-state item when there are no orders, then one row per order. With 3 orders this gives 4
 * items, and with none it gives 2.
 */
package app.orders.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import app.customer.CustomerData
import app.order.OrderData
import app.home.TagItemsLambda

class OrdersLazyColumn(
    private val orders: List<OrderData>,
    private val showHeader: Boolean,
    private val viewModel: OrderViewModel,
    private val flags: Int,
    private val stateA: State<List<CustomerData>>,
    private val stateB: State<String>,
    private val stateC: State<String>,
    private val stateD: State<Boolean>,
    private val stateE: State<Boolean>,
    private val navController: NavController
) {
    /**
     * This is a list-building extension rather than a composable. Only the item lambdas inside it
     * are composed.
     */
    fun LazyListScope.Content() {
        item {
            OrdersListItem(
                showHeader = showHeader,
                orders = orders,
                viewModel = viewModel,
                flags = flags,
                ordersState = stateA,
                nameState = stateB,
                phoneState = stateC,
                checkedState = stateD,
                loadingState = stateE
            ).run { Content() }
        }
        // The empty-state item is added only when the list is empty, and it sits below the
        // dashboard.
        if (orders.isEmpty()) {
            item {
                EmptyOrdersItem(showHeader).run { Content() }
            }
        }
        // Each row receives the whole list plus its index, so it can look up its own order. Every
        // row shares a null content type.
        items(orders.size, contentType = { null }) {
            TagItemsLambda(
                orders = orders,
                navController = navController,
                viewModel = viewModel,
                showHeader = showHeader,
                flags = flags,
                loadingState = stateE,
                index = it
            ).run { Content() }
        }
    }
}
