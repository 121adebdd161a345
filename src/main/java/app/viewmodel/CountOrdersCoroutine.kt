/*
 * Counts a store's non-deleted orders and its customers with two Room COUNT queries, then stores
 * in orderCountLive whether the store has orders but no customers. Both queries read the store id
 * from viewModel.storeIdState. They run one after the other through CoroutinesRoom.execute, which
 * suspends until each returns.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.customer.CustomerDaoImpl
import app.customer.CustomerQueryTask
import kotlinx.coroutines.CoroutineScope
import app.order.OrderDao
import app.order.OrderQueryCallable

class CountOrdersCoroutine(
    val viewModel: OrderViewModel,
    val orderCountLive: MutableLiveData<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        var n3: Int = 0
        val database = viewModel.database
        val dao = database.myDataDao() as OrderDao

        val value = viewModel.storeIdState.value

        // A null store id is bound as SQL NULL. Because storeId = NULL matches no row, both counts
        // are then 0 and the flag ends up false.
        val orderQuery =
            RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orderdata WHERE storeId = ? AND deleted = 0", 1)
        if (value == null) {
            orderQuery.bindNull(1)
        } else {
            orderQuery.bindString(1, value)
        }
        val orderSignal = createCancellationSignal()
        // The cancellation signal lets Room cancel the running query when this coroutine is
        // cancelled.
        val orderCount =
            (CoroutinesRoom.execute(dao.database, false, orderSignal, OrderQueryCallable(dao, orderQuery, 1)) as Number).toInt()

        n3 = orderCount

        val viewModel2 = viewModel

        val dao2 = viewModel2.database.myCustomerDao() as CustomerDaoImpl

        val current = viewModel2.storeIdState

        val customerId = current.value

        val customerQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CustomerData WHERE storeId = ?", 1)
        if (customerId == null) {
            customerQuery.bindNull(1)
        } else {
            customerQuery.bindString(1, customerId)
        }
        val customerSignal = createCancellationSignal()
        val count =
            (CoroutinesRoom.execute(dao2.database, false, customerSignal, CustomerQueryTask(dao2, customerQuery, 2)) as Number).toInt()

        Log.d("DEBUG", "Data count: $n3, Customer count: ${count}")

        val orderCountLive2 = orderCountLive

        val eq = count == 0

        // True only when the store has orders but no customers: 3 orders and 0 customers give
        // true, 3 and 2 give false, and 0 and 0 give false.
        val and = eq && orderCount > 0
        orderCountLive2.value = and
    }
}
