package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.product.ProductQuery
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedProductsFlow(val database: OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val productsDao = database.productsDao
        // Observe all products that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM productdata WHERE synced = ?", 1)
        // Binding 0 to the single 1-based placeholder selects products not yet synced.
        query.bindLong(1, 0)
        // Re-queries on each change to productdata; collect returns only when the flow ends or the
        // caller is cancelled.
        CoroutinesRoom.createFlow(productsDao.database, false, arrayOf("productdata"), ProductQuery(productsDao, query, 0))
            .collect(StateCollector(database, 8))
    }
}
