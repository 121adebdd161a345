package app.viewmodel

import kotlinx.coroutines.flow.first

/**
 * After a download: downloaded stores come unselected, so when no store is active any more the one
 * that was active before ([lastStoreId]) is made active again, or else the first store.
 */
suspend fun OrderViewModel.syncIdFlowFunction(lastStoreId: String) {
    val dao = database.myStoreDao()
    if (dao.getStore().first() != null) return
    val stores = dao.getStoreList().first()
    val store = stores.firstOrNull { it.id == lastStoreId } ?: stores.firstOrNull() ?: return
    StoreTransactionJob(this, store.id).run()
}
