package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.order.OrderQueryCallable
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedOrdersFlow(val database:OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val orderDao = database.orderDao
        // Observe all orders that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orderdata WHERE synced = ?", 1)
        // The placeholder index is 1-based; binding 0 selects orders whose synced flag is false.
        query.bindLong(1, 0)
        // Re-runs the query whenever orderdata changes; collect returns only when the flow ends or
        // the caller is cancelled.
        CoroutinesRoom.createFlow(orderDao.database, false, arrayOf("orderdata"), OrderQueryCallable(orderDao, query, 3))
            .collect(StateCollector(database, 6))
    }
}
