/*
 * Runs the store table's shared update statement kind 10 once with seven bound values, inside its
 * own transaction.
 */
package store

import app.db.storedata.StoreDataStatement
import app.model.settings.StoreDaoImpl
import java.util.concurrent.Callable

/**
 * Writes the store's invoice settings (StoreDataStatement kind 10): invoice name [orderId], address
 * [address], summary [city], decimals [isCompleted], colour [name] and rounding [phone] of store [storeId].
 */
class UpdateOrderCallable(
    private val dao: StoreDaoImpl,
    private val orderId: String,
    private val address: String,
    private val city: String,
    private val isCompleted: Boolean,
    private val name: String,
    private val phone: String,
    private val storeId: String,
) : Callable<Unit> {
    override fun call() {
        val statement = StoreDataStatement(dao.database, 10)
        // Acquired before binding and released in the outer finally, so the statement goes back
        // even when the update or the transaction throws.
        val stmt = statement.acquire()
        stmt.bindString(1, orderId)
        stmt.bindString(2, address)
        stmt.bindString(3, city)
        // The Boolean is stored as 1 or 0.
        stmt.bindLong(4, if (isCompleted) 1L else 0L)
        stmt.bindString(5, name)
        stmt.bindString(6, phone)
        stmt.bindString(7, storeId)
        try {
            dao.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                // Marked successful only after the update returns; if it throws, endTransaction
                // rolls the write back.
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }
}
