package app.sync

import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never returns while the DAO flow is active; each emission replaces storeInfoHomeFlow.
 */
private suspend fun OrderViewModel.unsyncedStoreFlow() {
    storeDao.getUnsyncedDataStore().collect(
        FlowCollector {
            storeInfoHomeFlow.value = it
        })
}

/** The stores not uploaded yet (synced = 0), read again whenever storedata changes. */
private fun app.model.settings.StoreDaoImpl.getUnsyncedDataStore(): kotlinx.coroutines.flow.Flow<List<app.model.settings.StoreData>> {
    val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM storedata WHERE synced = 0", 0)
    @Suppress("UNCHECKED_CAST")
    return androidx.room.CoroutinesRoom.createFlow(
        database, false, arrayOf("storedata"), app.model.settings.StoreQueryCallable2(this, query, 1),
    ) as kotlinx.coroutines.flow.Flow<List<app.model.settings.StoreData>>
}

/** unsyncedStoreFlow as the launch block SyncAllTablesCoroutine starts (its continuation argument is left null). */
class UnsyncedStoreFlow(
    private val viewModel: OrderViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.unsyncedStoreFlow()
}
