/*
 * Runs the same StoreQueryCallable as StoreQueryCoroutine, with orderId then storeId, but with a
 * final argument of 1 instead of 0. The call runs in a Room transaction and suspends until done.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreQueryCallable

class StoreUpdateCoroutine(
    val viewModel: OrderViewModel,
    val storeId: String,
    val orderId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val dao = viewModel.database.myStoreDao() as StoreDaoImpl

        CoroutinesRoom.execute(
            dao.database,
            true,
            StoreQueryCallable(
                dao,
                orderId,
                storeId,
                1,
            ),
        )
    }
}
