/*
 * Inserts or updates one steps row. Because the class is a suspend function type, it can be handed
 * straight to launch, and invoke builds a StepsData and runs InsertUpdateTask inside a Room
 * transaction.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.customer.InsertUpdateTask
import app.employee.EmployeeDao2
import app.steps.StepsData

class StepsWriteJob(
     val storeId: String,
     val rank: Int,
     val name: String,
     val orderId: String,
     val flag: Boolean,
     val repository: OrderViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        // orderId is stored in the message field and flag in shared; the cast below throws
        // ClassCastException for any other DAO type.
        val data = StepsData(
            storeId = storeId,
            name = name,
            shared = flag,
            rank = rank,
            message = orderId
        )
        val dao = repository.database.myStepsDao() as EmployeeDao2
        val callable = InsertUpdateTask(11, dao, data)
        CoroutinesRoom.execute(dao.database, true, callable)
    }
}
