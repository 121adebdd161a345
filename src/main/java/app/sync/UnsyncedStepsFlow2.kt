/*
 * Watches the local stepsdatafororder table for rows whose synced column is 0 and passes each
 * emitted result to a StateCollector built on the view model.
 */
package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.storedata.MessageListQuery
import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector

class UnsyncedStepsFlow2(private val viewModel: OrderViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by SyncAllTablesCoroutine, which passes a continuation it leaves null.
    constructor(viewModel: OrderViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    /**
     * The scope argument is ignored and run does the work.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val dao = viewModel.stepsForOrdersDao
        val _sql = "SELECT * FROM stepsdatafororder WHERE synced = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // Argument indexes are 1-based, so this binds 0 to the single placeholder.
        _statement.bindLong(_argIndex, 0.toLong())

        // Room re-runs the query whenever stepsdatafororder changes, so run keeps suspending in
        // collect while the flow stays active.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("stepsdatafororder"),
            MessageListQuery(dao, _statement, 1)
        ).collect(StateCollector(viewModel, 12))
    }
}
