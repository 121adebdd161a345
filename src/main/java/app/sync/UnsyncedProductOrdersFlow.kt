package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.order2.OrderItemQuery
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedProductOrdersFlow(val database: OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val productOrderDao = database.productOrderDao
        // Observe all product orders that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM productorderdata WHERE synced = ?", 1)
        // Binding 0 to placeholder 1 keeps only product orders whose synced flag is false.
        query.bindLong(1, 0)
        // Each change to productorderdata re-runs the query; collect returns only when the flow
        // ends or the caller is cancelled.
        CoroutinesRoom.createFlow(productOrderDao.database, false, arrayOf("productorderdata"), OrderItemQuery(productOrderDao, query, 0))
            .collect(StateCollector(database, 9))
    }
}
