package app.viewmodel

import androidx.room.CoroutinesRoom
import app.employee.EmployeeDao2
import app.steps.InsertStepsCallable
import app.steps.StepsData

class InsertStepsContinuation(private val items: List<StepsData>,
    private val repository: OrderViewModel) {

    suspend fun run(): Unit {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val dao = repository.database.myStepsDao() as EmployeeDao2
            val companyId = item.companyId
            val thisId = item.id
            // Each item runs in its own transaction. An exception ends the loop and leaves the
            // earlier items already stored.
            CoroutinesRoom.execute(dao.database, true,
                InsertStepsCallable(dao, thisId, companyId))
        }
        return Unit
    }
}
