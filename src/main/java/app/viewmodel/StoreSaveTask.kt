package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreFlagCallable

internal class StoreSaveTask(private val database: OrderViewModel, private val key: String, private val value: Boolean) {
    suspend fun run() {
        val dao = database.database.myStoreDao() as StoreDaoImpl
        // Runs in a Room transaction. The final argument 0 is what sets it apart from the other
        // flag tasks.
        CoroutinesRoom.execute(dao.database, true, StoreFlagCallable(dao, value, key, 0))
    }
}
