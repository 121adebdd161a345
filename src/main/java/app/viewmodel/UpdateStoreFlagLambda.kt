/*
 * Runs a StoreFlagCallable built from the store DAO, the flag, storeId and argument 2 through
 * CoroutinesRoom.execute with inTransaction true, so the callable runs inside a Room transaction
 * and the caller suspends until it finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreFlagCallable

class UpdateStoreFlagLambda(
    private val repository: OrderViewModel,
    private val storeId: String,
    private val flag: Boolean
) {
    suspend fun invoke() {
        val dao = repository.database.myStoreDao() as StoreDaoImpl
        CoroutinesRoom.execute(
            dao.database,
            true,
            StoreFlagCallable(
                dao,
                flag,
                storeId,
                2
            )
        )
    }
}
