package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.order.OrderData
import app.viewmodel.OrderViewModel

/**
 * One order row of the orders-of-a-customer list: the home list's OrderDataItem for
 * orders[index]. loadingState holds the Persian-calendar flag of the dates, showHeader mirrors the
 * row's text, and flags (the caller's recomposition flags) is not read.
 */
class TagItemsLambda(
    private val orders: List<OrderData>,
    private val navController: NavController,
    private val viewModel: OrderViewModel,
    private val showHeader: Boolean,
    private val flags: Int,
    private val loadingState: State<Boolean>,
    private val index: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        OrderDataItem(orders[index], navController, viewModel, loadingState.value, showHeader)
    }
}
