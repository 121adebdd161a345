package app.sync

import androidx.room.SharedSQLiteStatement
import app.product.ProductData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Marks an uploaded product synced: runs the products DAO's shared statement with (1, now, id) in
 * a transaction, as the other Clear*TimestampCoroutine jobs do for their tables.
 */
class ClearProductTimestampCoroutine(
    private val viewModel: OrderViewModel,
    private val product: ProductData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.productsDao
        val statement = dao.markSyncedStatement as SharedSQLiteStatement
        val bound = statement.acquire()
        bound.bindLong(1, 1)
        bound.bindLong(2, System.currentTimeMillis())
        bound.bindString(3, product.id)
        try {
            dao.database.runInTransaction { bound.executeUpdateDelete() }
        } finally {
            statement.release(bound)
        }
    }
}
