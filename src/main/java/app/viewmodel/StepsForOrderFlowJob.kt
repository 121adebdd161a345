/*
 * Watches the step rows of one order. run builds a Room query over stepsdatafororder, sorted by
 * rank, and turns it into a Flow through CoroutinesRoom.createFlow. Each emitted result goes to a
 * StepsForOrderCollector, which shares repository, stepName and the mutable ref with the caller.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import collectors.StepsForOrderCollector
import kotlin.jvm.internal.Ref
import app.db.storedata.MessageListQuery

class StepsForOrderFlowJob(
    val repository: OrderViewModel,
    val orderId: String?,
    val stepName: String,
    val ref: Ref.BooleanRef,
) {
    suspend fun run() {
        val dao = repository.stepsForOrdersDao
        val ROOM_SQL_LIM = "SELECT * FROM stepsdatafororder WHERE orderId = ? ORDER BY rank ASC"
        val _argCount = 1
        val _statement = RoomSQLiteQuery.acquire(ROOM_SQL_LIM, _argCount)
        var _argIndex = 1

        // A null orderId is bound as SQL NULL, and because = never matches NULL, the query then
        // yields no rows.
        if (orderId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, orderId)
        }

        val _tables = arrayOf("stepsdatafororder")

        val callable = MessageListQuery(dao, _statement, 0)
        val coroutineFlow = CoroutinesRoom.createFlow(
            dao.database, false, _tables, callable
        )

        // The Room flow runs the query again whenever stepsdatafororder changes, so collect, and
        // with it run, ends only on cancellation or failure.
        coroutineFlow.collect(
            StepsForOrderCollector(
                repository,
                stepName,
                ref
            )
        )
    }
}
