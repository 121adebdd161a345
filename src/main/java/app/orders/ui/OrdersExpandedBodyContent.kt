/*
 * Filters, groups and sorts the order list on every recomposition, then shows one group of it in a
 * lazy column. The search text narrows orderList and groupOption picks the grouping key.
 * sortGroups orders the group keys, while sortAscending and sortOption order the rows inside each
 * group. groupedBy then picks the single group that reaches OrdersLazyColumn. Every input is a
 * Compose state read, so a change to any of them reruns the whole pipeline, and nothing is cached
 * between runs.
 */
package app.orders.ui

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.home.ColumnComparator
import app.viewmodel.OrderViewModel
import app.order.OrderData
import app.customer.CustomerData

/**
 * Holds the state objects the body reads; the scaffold builds a new instance each composition and
 * invokes it with its inner padding.
 */
class OrdersExpandedBodyContent(
    private val orders: State<List<OrderData>>,
    private val searchText: MutableState<String>,
    private val orderList: State<List<OrderData>>,
    private val groupOption: State<String>,
    private val sortGroups: MutableState<Boolean>,
    private val sortAscending: MutableState<Boolean>,
    private val sortOption: MutableState<String>,
    private val groupedBy: State<String>,
    private val selectedGroupOption: MutableState<String>,
    private val expanded: Boolean,
    private val appViewModel: OrderViewModel,
    private val index: Int,
    private val selectedItem: State<List<CustomerData>>,
    private val expandedItem: State<Boolean>,
    private val dataState: State<Boolean>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(values: PaddingValues) {


        val modifier = Modifier
            .padding(values)
            .fillMaxWidth()


        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The orders state is read, but its result does not change what is shown
            orders.value.isEmpty()

            // Reading each state here subscribes this column to it, so editing the search or any
            // sort or group option recomposes it and recomputes the lists below.
            val searchText = searchText.value
            var filteredOrders = orderList.value


            val selectedGroupOptionEditing = groupOption.value
            val sortGroups = sortGroups.value
            val sortAscending = sortAscending.value
            val sortOption = sortOption.value

            if (searchText.isNotEmpty()) {
                // Keeps orders where any text field, or the first eight characters of the id,
                // contains the search case-insensitively, so every id must hold at least eight
                // characters; for example "ab" keeps an order named "Abby".
                filteredOrders = filteredOrders.filter { product ->
                    product.name.contains(searchText, ignoreCase = true) ||
                            product.phone.contains(searchText, ignoreCase = true) ||
                            product.product.contains(searchText, ignoreCase = true) ||
                            product.summery.contains(searchText, ignoreCase = true) ||
                            product.summery2.contains(searchText, ignoreCase = true) ||
                            product.id.substring(0..7)
                                .contains(searchText, ignoreCase = true)
                }
            }


            // With "all", every order lands under the single key "All", so groupedBy must hold
            // "All" for anything to show; otherwise each order is keyed by the chosen field.
            val groupedOrders = if (selectedGroupOptionEditing == "all") {
                mapOf("All" to filteredOrders)
            } else {
                filteredOrders.groupBy { order ->
                    when (selectedGroupOptionEditing) {
                        "dateprocess" -> {
                            // Date keys are the first ten characters of that stage's date string,
                            // falling back to the order's date when the stage is empty; whichever
                            // string is used must hold at least ten characters.
                            if (order.dateprocess.isNotEmpty()) {
                                order.dateprocess.substring(0, 10)
                            } else {
                                order.date.substring(0, 10)
                            }
                        }

                        "datestart" -> {
                            if (order.datestart.isNotEmpty()) {
                                order.datestart.substring(0, 10)
                            } else {
                                order.date.substring(0, 10)
                            }
                        }

                        "datecomplete" -> {
                            if (order.datecomplete.isNotEmpty()) {
                                order.datecomplete.substring(0, 10)
                            } else {
                                order.date.substring(0, 10)
                            }
                        }

                        "date" -> {
                            if (order.datestart.isNotEmpty()) {
                                order.datestart.substring(0, 10)
                            } else {
                                order.date.substring(0, 10)
                            }
                        }

                        "status" -> {
                            order.status
                        }

                        "progress" -> {
                            order.progress
                        }

                        "name" -> order.name
                        "phone" -> order.phone
                        "product" -> order.product
                        "gender" -> order.gender
                        "creator" -> order.creator
                        else -> {
                            // Any unrecognised option keys by the first ten characters of the
                            // start date, with no fallback for an empty value.
                            order.datestart.substring(0, 10)
                        }
                    }
                }
            }


            // Keys are strings and sort lexically, so true gives ascending keys and false
            // descending; for example, ascending puts "10" before "2".
            val sortedGroupedOrders = if (sortGroups) {
                groupedOrders.toSortedMap()
            } else {
                groupedOrders.toSortedMap(
                    compareByDescending<String> {
                        it
                    }
                )
            }

            // Compares progress as whole numbers after dropping percent signs, with unparsable
            // text counting as 0; for example "45%" gives 45 and "n/a" gives 0, so "n/a" sorts
            // first ascending.
            val customOrders = Comparator<OrderData> { order1, order2 ->
                val progress1 = order1.progress.replace("%", "").toIntOrNull() ?: 0
                val progress2 = order2.progress.replace("%", "").toIntOrNull() ?: 0
                progress1.compareTo(progress2)
            }

            // Rows are sorted only inside each group, keeping the key order of the sorted map.
            // Progress gets the numeric comparator, and every other option goes to
            // ColumnComparator with 0 when ascending and 1 when descending.
            val finalGroupedOrders = sortedGroupedOrders.mapValues { group ->
                if (sortAscending) {
                    if (sortOption != "progress") {
                        group.value.sortedWith(
                            ColumnComparator(
                                sortOption,
                                0
                            )
                        )
                    } else {
                        group.value.sortedWith(customOrders)
                    }
                } else {
                    if (sortOption != "progress") {
                        group.value.sortedWith(
                            ColumnComparator(
                                sortOption,
                                1
                            )
                        )
                    } else {
                        // Reversing the numeric comparator puts the highest percentage first.
                        group.value.sortedWith(customOrders.reversed())
                    }

                }
            }

            Log.v("groupedBy", "******* " + groupedBy.value.toString())
            Log.v("selectedGroupOption", "******* " + selectedGroupOption.value.toString())

            Log.v("selectedGroupOptionE", "******* " + groupOption.value.toString())

            // Only the group whose key equals groupedBy is shown; a key absent from the map, for
            // instance after the search removed all its orders, yields an empty list.
            val selectedOrders =
                finalGroupedOrders[groupedBy.value] ?: emptyList()


            selectedOrders?.let {

                    val lazyContent = OrdersLazyColumn(
                        selectedOrders,
                        expanded,
                        appViewModel,
                        index,
                        selectedItem,
                        groupOption,
                        groupedBy,
                        expandedItem,
                        dataState,
                        navController
                    )

                    LazyColumn {
                        // Content runs with both the OrdersLazyColumn instance and the
                        // LazyColumn's list scope as receivers, so the selected orders are emitted
                        // as items of this LazyColumn.
                        lazyContent.run { Content() }
                    }

            }
        }
    }
}
