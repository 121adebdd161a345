package app.model.settings

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.customer.InsertUpdateTask

/**
 * The body of a store-selection transaction: clears every store's selection and selects
 * [storeId]. Kind 0 then falls back to the first remaining store when none ended up selected (for
 * example after the selected store was deleted); any other kind stops there. These are the steps of
 * AppUtils.ensureSelectedItem and AppUtils.selectStore, which join the build with their area.
 */
class StoreTransactionBlock(
    private val dao: StoreDao,
    private val storeId: String,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val storeDao = dao as StoreDaoImpl
        CoroutinesRoom.execute(storeDao.database, true, StoreUpdateCallable(storeDao, 0))
        CoroutinesRoom.execute(storeDao.database, true, InsertUpdateTask(15, storeDao, storeId))
        if (kind != 0) return
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM storedata WHERE selected = 1 AND deleted = 0", 0)
        val selected = CoroutinesRoom.execute(storeDao.database, false, null, StoreQueryCallable2(storeDao, query, 3))
        if ((selected as Number).toInt() == 0) {
            CoroutinesRoom.execute(storeDao.database, true, StoreUpdateCallable(storeDao, 1))
        }
    }
}
