/*
 * Draws one lazy-list row by taking the customer at index and passing it with the other arguments
 * to RenderCustomerRow.
 */
package customer.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.customer.CustomerData
import app.viewmodel.OrderViewModel

/**
 * Renders a single item within the lazy column.
 */
@Composable
fun LazyItemScope.CustomerListItemContent(
    items: List<CustomerData>,
    index: Int,
    actions: OrderViewModel,
    selectable: Boolean,
    navController: NavController,
    highlighted: Boolean,
) {
    // Throws IndexOutOfBoundsException if index falls outside items.
    val customer = items[index]
    RenderCustomerRow(customer, actions, selectable, navController, highlighted)
}
