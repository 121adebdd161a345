/*
 * Sends one asynchronous ParseQuery for each locally held record of nine types and records which
 * ids were queried. run first clears the shared CachedLists state, then sums the sizes of the nine
 * AllData lists into CachedLists.selectedCount. For each type it then sends one query per record,
 * each answered through a ParseSyncCallback that carries a per-type tag, the record, a fresh
 * holder and the view model. run returns before any answer arrives. The id lists written back into
 * CachedLists are what the next comparison sees, but eight of them are cleared at the start of
 * every run, so only the customer list (searchResults) can be skipped as unchanged.
 */
package app.sync

import android.content.Context
import app.billing.AllData
import app.billing.AppConstants
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.parse.ParseObject
import com.parse.ParseQuery

/**
 * When the network is available and the connection flag is set, clears the
 * cached id lists and the saved-items counter. With a non-zero mode it counts
 * all items to sync and, for every non-empty list whose ids differ from the
 * last synced ones, queries the matching server object of each item; with
 * mode 0 it sets the state to GET.
 */
class SyncAllDataTask(
    private val context: Context,
    private val viewModel: OrderViewModel,
    private val mode: Int,
    private val syncData: AllData
) {
    fun run() {
        // Both checks must pass; if either fails, run returns without touching CachedLists or
        // syncStatus. connected.value is read once, so a later change does not affect this call.
        if (AppConstants.isNetworkAvailable(context)) {
            val value = viewModel.connectivity.connected.value
            if (value) {
                // Eight id lists are dropped here. searchResults is left as it was, so the
                // customer comparison further down still sees the ids stored by an earlier run.
                CachedLists.archivedItems = null
                CachedLists.cartItems = null
                CachedLists.completedItems = null
                CachedLists.draftItems = null
                CachedLists.favoriteItems = null
                CachedLists.historyItems = null
                CachedLists.pendingItems = null
                CachedLists.recentItems = null
                // Both counters are reset together, and in mode 0 they stay at zero. Below,
                // selectedCount receives the total record count, while SyncSaveCallback adds one
                // to refreshSignal for each answered save.
                CachedLists.refreshSignal.value = 0
                CachedLists.selectedCount = 0
                if (mode != 0) {
                    val orders = syncData.orderData
                    val stores = syncData.storeData
                    val payments = syncData.paymentData
                    val steps = syncData.stepData
                    val stepOrders = syncData.stepOrderData
                    val employees = syncData.employeeData
                    val products = syncData.productData
                    val productOrders = syncData.productOrderData
                    val customers = syncData.customerData
                    // Counts every record, including customers that the equality test below may
                    // skip. Example: 3 orders, 2 steps, 1 customer and empty other lists give 3 +
                    // 2 + 1 = 6; the order of the sum does not matter.
                    var count = orders.size
                    count += steps.size
                    count += stepOrders.size
                    count += stores.size
                    count += employees.size
                    count += payments.size
                    count += products.size
                    count += productOrders.size
                    CachedLists.selectedCount = count + customers.size

                    // Ids are collected in list order. The != test below is List equality, so the
                    // same ids in a different order count as a change.
                    val orderIds = ArrayList<String>(orders.size)
                    for (orderData in orders) {
                        orderIds.add(orderData.id)
                    }
                    // cartItems was set to null at the top of run, so a non-empty order list
                    // always passes this test. An empty list sends nothing and leaves cartItems
                    // null.
                    if (orders.isNotEmpty() && orderIds != CachedLists.cartItems) {
                        for (orderData2 in orders) {
                            // One query per order matches the server field orderId to the local
                            // id. The tag 4 marks orders; the other types use stores 3, payments
                            // 5, steps 1, order steps 8, employees 2, products 6, product orders 7
                            // and customers 0.
                            val query = ParseQuery.getQuery<ParseObject>("Order")
                            query.whereEqualTo("orderId", orderData2.id)
                            // Each query gets a fresh holder whose element starts as null, so the
                            // callbacks of different records never share one.
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            // getFirstInBackground returns at once and answers through the
                            // callback later, so the loop sends every query without waiting for
                            // replies.
                            query.getFirstInBackground(
                                ParseSyncCallback(
                                    4,
                                    orderData2,
                                    ref,
                                    viewModel
                                )
                            )
                        }
                        // The ids are stored after the queries are sent, not after they answer, so
                        // the cache lists the ids that were asked for, whatever the replies turn
                        // out to be.
                        CachedLists.cartItems = orderIds
                    }
                    val storeIds = ArrayList<String>(stores.size)
                    for (storeData in stores) {
                        storeIds.add(storeData.id)
                    }
                    // Store ids go into favoriteItems. Each type has its own slot (payments
                    // historyItems, steps pendingItems, order steps completedItems, employees
                    // archivedItems, products draftItems, product orders recentItems), and the
                    // test compares only against that slot.
                    if (stores.isNotEmpty() && storeIds != CachedLists.favoriteItems) {
                        for (storeData2 in stores) {
                            val query = ParseQuery.getQuery<ParseObject>("Store")
                            query.whereEqualTo("storeId", storeData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(3, storeData2, ref, viewModel)
                            )
                        }
                        CachedLists.favoriteItems = storeIds
                    }
                    val paymentIds = ArrayList<String>(payments.size)
                    for (paymentRecord in payments) {
                        paymentIds.add(paymentRecord.id)
                    }
                    if (payments.isNotEmpty() && paymentIds != CachedLists.historyItems) {
                        for (paymentRecord2 in payments) {
                            val query = ParseQuery.getQuery<ParseObject>("Payment")
                            query.whereEqualTo("paymentId", paymentRecord2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(5, paymentRecord2, ref, viewModel)
                            )
                        }
                        CachedLists.historyItems = paymentIds
                    }
                    val stepIds = ArrayList<String>(steps.size)
                    for (stepsData in steps) {
                        stepIds.add(stepsData.id)
                    }
                    if (steps.isNotEmpty() && stepIds != CachedLists.pendingItems) {
                        for (stepsData2 in steps) {
                            val query = ParseQuery.getQuery<ParseObject>("Step")
                            query.whereEqualTo("stepId", stepsData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(1, stepsData2, ref, viewModel)
                            )
                        }
                        CachedLists.pendingItems = stepIds
                    }
                    val stepOrderIds = ArrayList<String>(stepOrders.size)
                    for (stepsDataForOrder in stepOrders) {
                        stepOrderIds.add(stepsDataForOrder.id)
                    }
                    if (stepOrders.isNotEmpty() && stepOrderIds != CachedLists.completedItems) {
                        for (stepsDataForOrder2 in stepOrders) {
                            // StepForOrder rows are matched on their stepId field, the same field
                            // name that the Step query uses.
                            val query = ParseQuery.getQuery<ParseObject>("StepForOrder")
                            query.whereEqualTo("stepId", stepsDataForOrder2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(8, stepsDataForOrder2, ref, viewModel)
                            )
                        }
                        CachedLists.completedItems = stepOrderIds
                    }
                    val employeeIds = ArrayList<String>(employees.size)
                    for (employeeData in employees) {
                        employeeIds.add(employeeData.id)
                    }
                    if (employees.isNotEmpty() && employeeIds != CachedLists.archivedItems) {
                        for (employeeData2 in employees) {
                            val query = ParseQuery.getQuery<ParseObject>("Employee")
                            query.whereEqualTo("employeeId", employeeData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(2, employeeData2, ref, viewModel)
                            )
                        }
                        CachedLists.archivedItems = employeeIds
                    }
                    val productIds = ArrayList<String>(products.size)
                    for (productData in products) {
                        productIds.add(productData.id)
                    }
                    if (products.isNotEmpty() && productIds != CachedLists.draftItems) {
                        for (productData2 in products) {
                            val query = ParseQuery.getQuery<ParseObject>("Product")
                            query.whereEqualTo("productId", productData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(6, productData2, ref, viewModel)
                            )
                        }
                        CachedLists.draftItems = productIds
                    }
                    val productOrderIds = ArrayList<String>(productOrders.size)
                    for (productOrderData in productOrders) {
                        productOrderIds.add(productOrderData.id)
                    }
                    if (productOrders.isNotEmpty() && productOrderIds != CachedLists.recentItems) {
                        for (productOrderData2 in productOrders) {
                            val query = ParseQuery.getQuery<ParseObject>("ProductForOrder")
                            query.whereEqualTo("productOrderId", productOrderData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(7, productOrderData2, ref, viewModel)
                            )
                        }
                        CachedLists.recentItems = productOrderIds
                    }
                    val customerIds = ArrayList<String>(customers.size)
                    for (customerData in customers) {
                        customerIds.add(customerData.id)
                    }
                    // searchResults is the one list not cleared at the top of run. Customers are
                    // queried again only when their ids, in order, differ from those stored by an
                    // earlier run. An equal list skips every customer query, while selectedCount
                    // still includes those customers.
                    if (customers.isNotEmpty() && customerIds != CachedLists.searchResults) {
                        for (customerData2 in customers) {
                            val query = ParseQuery.getQuery<ParseObject>("Customer")
                            query.whereEqualTo("customerId", customerData2.id)
                            val ref = kotlin.jvm.internal.Ref.ObjectRef<ParseObject?>()
                            query.getFirstInBackground(
                                ParseSyncCallback(0, customerData2, ref, viewModel)
                            )
                        }
                        CachedLists.searchResults = customerIds
                    }
                } else {
                    // Mode 0 sends no queries. It only sets syncStatus to GET, after the caches
                    // above have been cleared and both counters zeroed.
                    viewModel.syncStatus.value = OrderState.GET
                }
            }
        }
    }
}
