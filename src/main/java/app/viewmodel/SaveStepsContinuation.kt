/*
 * Runs one UPDATE for a steps row through CoroutinesRoom.execute with the in-transaction flag set,
 * so Room runs the callable off the caller's thread as a transaction. The statement is acquired,
 * bound, run and released inside the callable, so nothing stays held between calls.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.employee.EmployeeDao2
import app.model.orders.PaymentUpdateStatement
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable

/**
 * Stores an edited step template: its name, message template and shared flag
 * ("UPDATE stepsdata SET name = ?,message = ?,shared = ?,synced = 0 WHERE id = ?").
 */
class SaveStepsContinuation(
    private val viewModel: OrderViewModel,
    private val id: String,
    private val name: String,
    private val message: String,
    private val shared: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The cast throws ClassCastException if myStepsDao returns anything other than an
        // EmployeeDao2.
        val dao = viewModel.database.myStepsDao() as EmployeeDao2
        CoroutinesRoom.execute(dao.database, true, Callable {
            val statement = PaymentUpdateStatement(dao.database, 20)
            val stmt = statement.acquire()
            stmt.bindString(1, name)
            stmt.bindString(2, message)
            stmt.bindLong(3, if (shared) 1L else 0L)
            stmt.bindString(4, id)
            try {
                dao.database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            } finally {
                // Released in the outer finally, so the statement is returned even when the update
                // or the transaction calls throw.
                statement.release(stmt)
            }
        })
    }
}
