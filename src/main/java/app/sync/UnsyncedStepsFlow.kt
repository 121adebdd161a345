package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedStepsFlow(val database: OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(database: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(database)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val stepsDao = database.stepsDao
        // Observe all steps that have not been synced yet
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stepsdata WHERE synced = ?", 1)
        // Placeholder 1 is bound to 0, which selects steps whose synced flag is false.
        query.bindLong(1, 0)
        // Re-runs on every stepsdata change; collect returns only when the flow ends or the caller
        // is cancelled.
        CoroutinesRoom.createFlow(stepsDao.database, false, arrayOf("stepsdata"), app.steps.StepsQueryCallable(stepsDao, query, 1))
            .collect(StateCollector(database, 11))
    }
}
