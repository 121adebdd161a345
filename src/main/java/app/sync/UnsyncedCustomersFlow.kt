package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.customer.CustomerQueryTask
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedCustomersFlow (val database: OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val customerDao = database.customerDao
        // Observe all customers that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CustomerData WHERE synced = ?", 1)
        // The 1-based placeholder gets 0, so only customers not yet synced are selected.
        query.bindLong(1, 0)
        // Emits again whenever CustomerData changes; collect returns only when the flow ends or
        // the caller is cancelled.
        CoroutinesRoom.createFlow(customerDao.database, false, arrayOf("CustomerData"), CustomerQueryTask(customerDao, query, 0))
            .collect(StateCollector(database, 10))
    }

}
