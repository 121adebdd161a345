package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.orders.PaymentQueryTask
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedPaymentsFlow(val database:OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val paymentDao = database.paymentDao
        // Observe all payments that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM paymentdata WHERE synced = ?", 1)
        // Index 1 is the only placeholder; 0 matches payments whose synced flag is false.
        query.bindLong(1, 0)
        // Emits again on every change to paymentdata, so collect returns only when the flow ends
        // or the caller is cancelled.
        CoroutinesRoom.createFlow(paymentDao.database, false, arrayOf("paymentdata"), PaymentQueryTask(paymentDao, query, 1))
            .collect(StateCollector(database, 7))
    }
}
