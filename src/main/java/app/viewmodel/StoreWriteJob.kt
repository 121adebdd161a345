/*
 * Runs a StoreQueryCallable built from stepName and orderId inside a Room transaction. The cast
 * throws ClassCastException if myStoreDao returns anything but StoreDaoImpl.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreQueryCallable

class StoreWriteJob(
    val repository: OrderViewModel,
    val orderId: String,
    val stepName: String,
) {
    suspend fun run() {
        val dao = repository.database.myStoreDao() as StoreDaoImpl
        val callable = StoreQueryCallable(dao, stepName, orderId, 4)
        CoroutinesRoom.execute(dao.database, true, callable)
    }
}
