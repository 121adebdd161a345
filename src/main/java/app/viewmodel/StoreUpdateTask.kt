/*
 * Writes a boolean for a key through StoreFlagCallable with selector 3 inside a Room transaction,
 * suspending the caller until the transaction finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreFlagCallable

internal class StoreUpdateTask(private val database: OrderViewModel, private val key: String, private val value: Boolean) {
    suspend fun run() {
        val dao = database.database.myStoreDao() as StoreDaoImpl
        CoroutinesRoom.execute(dao.database, true, StoreFlagCallable(dao, value, key, 3))
    }
}
