/*
 * Runs as a Callable that binds the rank and id into a shared prepared update and executes it
 * inside one database transaction.
 */
package app.steps

import app.employee.EmployeeDao2
import app.model.orders.PaymentUpdateStatement
import java.util.concurrent.Callable

/** Stores a step template's new [rank] ("UPDATE stepsdata SET rank = ?,synced = 0 WHERE id = ?"). */
class InsertStepsCallable(private val dao: EmployeeDao2, private val id: String, private val rank: Int) : Callable<Unit> {
    override fun call() {
        val statement = PaymentUpdateStatement(dao.database, 21)
        val stmt = statement.acquire()
        // Binding is by position: 1 is the rank and 2 is the id, matching the placeholder order in
        // the SQL.
        stmt.bindLong(1, rank.toLong())
        stmt.bindString(2, id)
        try {
            dao.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                // endTransaction commits only if the transaction was marked successful, so a
                // failing update rolls back. The outer finally releases the statement either way.
                dao.database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }
}
