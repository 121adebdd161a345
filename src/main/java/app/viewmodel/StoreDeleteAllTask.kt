/*
 * Runs StoreQueryCallable with selector 2 over the store DAO in a Room transaction, suspending the
 * caller until the transaction finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreQueryCallable

internal class StoreDeleteAllTask(private val database: OrderViewModel, private val key: String, private val value: String) {
    suspend fun run() {
        val dao = database.database.myStoreDao() as StoreDaoImpl
        // The callable receives value before key.
        CoroutinesRoom.execute(dao.database, true, StoreQueryCallable(dao, value, key, 2))
    }
}
