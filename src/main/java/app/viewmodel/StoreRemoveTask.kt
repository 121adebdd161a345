/*
 * Runs StoreQueryCallable with selector 5 over the store DAO inside a Room transaction, suspending
 * the caller until the transaction finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreQueryCallable

internal class StoreRemoveTask(private val database: OrderViewModel, private val key: String, private val value: String) {
    suspend fun run() {
        val dao = database.database.myStoreDao() as StoreDaoImpl
        // Arguments go in as value, then key.
        CoroutinesRoom.execute(dao.database, true, StoreQueryCallable(dao, value, key, 5))
    }
}
