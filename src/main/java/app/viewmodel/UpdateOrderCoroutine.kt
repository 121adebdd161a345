package app.viewmodel

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreDaoImpl
import store.UpdateOrderCallable

/**
 * Runs UpdateOrderCallable inside a Room transaction with the order's address, city, completion
 * flag, name and phone. The arguments are positional and storeId is passed last.
 */
class UpdateOrderCoroutine(
    val viewModel: OrderViewModel,
    val storeId: String,
    val orderId: String,
    val address: String,
    val city: String,
    val isCompleted: Boolean,
    val name: String,
    val phone: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val UNIQUE_INDEX_2 = viewModel.database.myStoreDao() as StoreDaoImpl

        CoroutinesRoom.execute(
            UNIQUE_INDEX_2.database,
            true,
            UpdateOrderCallable(
                UNIQUE_INDEX_2,
                orderId,
                address,
                city,
                isCompleted,
                name,
                phone,
                storeId,
            ),
        )
    }
}
