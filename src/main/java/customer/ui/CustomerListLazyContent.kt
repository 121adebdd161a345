package customer.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.customer.CustomerData
import app.viewmodel.OrderViewModel

/**
 * Builds the [LazyListScope] content based on the type (0: searchable customer list, otherwise: rows as given).
 */
fun LazyListScope.CustomerListLazyContent(
    type: Int,
    dataList: State<List<CustomerData>>,
    mode: Boolean,
    highlighted: Boolean,
    index: Int,
    actions: OrderViewModel,
    navController: NavController,
    customerState: MutableState<CustomerState>,
) {
    // Type 0 filters and sorts the customers; any other type renders dataList unchanged, in its
    // given order.
    when {
        type == 0 -> {
            // Main List Logic
            val search = customerState.value
            var list = dataList.value
            // Keep only customers whose fields contain the search text, ignoring case.
            if (search.name.value.isNotEmpty()) {
                list = list.filter {
                    it.name.contains(search.name.value, ignoreCase = true) ||
                            it.phone.contains(search.name.value, ignoreCase = true) ||
                            it.email.contains(search.name.value, ignoreCase = true) ||
                            it.address.contains(search.name.value, ignoreCase = true)
                }
            }
            // By the sort key and direction chosen in the sheet, e.g. "name" ascending.
            val computedList = sortCustomers(list, search.email.value, search.showDialog.value, actions.orderList.value.orEmpty())

            // The header is emitted even when no customer matches.
            item(content = LabelChipLambda)

            // With no matches the placeholder follows the header and itemsIndexed adds no rows.
            if (computedList.isEmpty()) {
                item { CheckableRowItem(mode).run { invoke() } }
            }

                itemsIndexed(
                    items = computedList
                ) { i, _ ->
                    CustomerListItemContent(computedList, i, actions, highlighted, navController, mode)
                }
        }
        else -> {
            // Logic for showing rows passed in
            items(dataList.value) { customerData ->
                RenderCustomerRow(customerData, actions, highlighted, navController, mode)
            }
        }
    }
}
