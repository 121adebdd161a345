/*
 * Writes StepsData items in list order, each in its own Room write transaction that runs
 * InsertStepsCallable with the item's id and rank.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.employee.EmployeeDao2
import app.steps.InsertStepsCallable
import app.steps.StepsData

class InsertStepsContinuation(private val items: List<StepsData>,
    private val repository: OrderViewModel, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): Unit {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val dao = repository.database.myStepsDao() as EmployeeDao2
            val companyId = item.rank
            val thisId = item.id
            // Each call suspends until its transaction ends, so items go in list order and a
            // thrown error skips the rest.
            CoroutinesRoom.execute(dao.database, true,
                InsertStepsCallable(dao, thisId, companyId))
        }
        return Unit
    }
}
