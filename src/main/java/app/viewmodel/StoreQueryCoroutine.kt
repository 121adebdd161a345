/*
 * Runs a StoreQueryCallable, passing orderId before storeId and a final argument of 0, in a Room
 * transaction via CoroutinesRoom.execute, suspending until it completes. StoreUpdateCoroutine uses
 * 1 instead.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreQueryCallable

class StoreQueryCoroutine(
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
                0,
            ),
        )
    }
}
