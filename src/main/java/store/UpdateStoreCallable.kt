/*
 * Runs the store table's shared update statement kind 32 once, with the same acquire, transaction
 * and release order as UpdateOrderCallable.
 */
package store

import app.db.storedata.StoreDataStatement
import app.model.settings.StoreDaoImpl
import java.util.concurrent.Callable

/** Writes store [storeId]'s name [name], currency [orderId] and default tax [address] (StoreDataStatement kind 32). */
class UpdateStoreCallable(
    private val dao: StoreDaoImpl,
    private val name: String,
    private val orderId: String,
    private val address: String,
    private val storeId: String,
) : Callable<Unit> {
    override fun call() {
        val statement = StoreDataStatement(dao.database, 32)
        val stmt = statement.acquire()
        stmt.bindString(1, name)
        stmt.bindString(2, orderId)
        stmt.bindString(3, address)
        // The store id is bound last, at position 4, after the three values.
        stmt.bindString(4, storeId)
        try {
            dao.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                // Without this call endTransaction discards the update.
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }
}
