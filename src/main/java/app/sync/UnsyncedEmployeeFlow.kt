package app.sync

import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never returns while the DAO flow is active; each emission replaces employeeInfoHomeFlow.
 */
private suspend fun OrderViewModel.unsyncedEmployeeFlow() {
    employeeDao.getUnsyncedDataEmployee().collect(
        FlowCollector {
            employeeInfoHomeFlow.value = it
        })
}

/** The employees not uploaded yet (synced = 0), read again whenever employeedata changes. */
private fun app.employee.EmployeeDao2.getUnsyncedDataEmployee(): kotlinx.coroutines.flow.Flow<List<app.employee.EmployeeData>> {
    val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM employeedata WHERE synced = 0", 0)
    @Suppress("UNCHECKED_CAST")
    return androidx.room.CoroutinesRoom.createFlow(
        database, false, arrayOf("employeedata"), app.employee.EmployeeQueryCallable(this, query, 0),
    ) as kotlinx.coroutines.flow.Flow<List<app.employee.EmployeeData>>
}

/** unsyncedEmployeeFlow as the launch block SyncAllTablesCoroutine starts (its continuation argument is left null). */
class UnsyncedEmployeeFlow(
    private val viewModel: OrderViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.unsyncedEmployeeFlow()
}
