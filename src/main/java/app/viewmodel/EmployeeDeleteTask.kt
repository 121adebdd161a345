/*
 * Runs a StoreQueryCallable over the employee DAO with selector 6 inside a Room transaction via
 * CoroutinesRoom.execute, suspending until it finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.employee.EmployeeDao2
import app.model.settings.StoreQueryCallable

internal class EmployeeDeleteTask(private val database: OrderViewModel, private val key: String, private val value: String) {
    suspend fun run() {
        val dao = database.database.myEmployeeDao() as EmployeeDao2
        // The callable takes value before key, the reverse of the constructor order.
        CoroutinesRoom.execute(dao.database, true, StoreQueryCallable(dao, value, key, 6))
    }
}
