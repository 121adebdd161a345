/*
 * Writes a boolean for a key through StoreFlagCallable with selector 1 inside a Room transaction;
 * the class doubles as a suspend function of CoroutineScope whose invoke ignores the scope and
 * simply calls run.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreFlagCallable
import kotlinx.coroutines.CoroutineScope

internal class StoreSetFlagTask(private val database: OrderViewModel, private val key: String, private val value: Boolean) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine body by FavoriteToggleAction.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dao = database.database.myStoreDao() as StoreDaoImpl
        CoroutinesRoom.execute(dao.database, true, StoreFlagCallable(dao, value, key, 1))
    }
}
