/*
 * Runs an UpdateStoreCallable built from name, orderId, address and storeId, in that order, inside
 * a Room transaction via CoroutinesRoom.execute, suspending until it completes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreDaoImpl
import store.UpdateStoreCallable

class UpdateStoreCoroutine(
    val viewModel: OrderViewModel,
    val storeId: String,
    val name: String,
    val orderId: String,
    val address: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val UNIQUE_INDEX_2 = viewModel.database.myStoreDao() as StoreDaoImpl

        // storeId is passed last, although it is the first constructor value.
        CoroutinesRoom.execute(
            UNIQUE_INDEX_2.database,
            true,
            UpdateStoreCallable(
                UNIQUE_INDEX_2,
                name,
                orderId,
                address,
                storeId,
            ),
        )
    }
}
