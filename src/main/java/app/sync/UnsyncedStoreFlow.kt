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
