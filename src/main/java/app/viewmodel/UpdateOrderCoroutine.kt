/*
 * Passes its constructor values to an UpdateOrderCallable and runs it in a Room transaction
 * through CoroutinesRoom.execute, suspending until the callable finishes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreDaoImpl
import store.UpdateOrderCallable

class UpdateOrderCoroutine(
    val viewModel: OrderViewModel,
    val invoiceId: String,
    val storeName: String,
    val storeAddress: String,
    val storeSummary: String,
    val logoVisible: Boolean,
    val logoColor: String,
    val roundingDigits: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * These private getters only rename constructor values: storeId is invoiceId, orderId is
     * storeName, address is storeAddress, city is storeSummary, isCompleted is logoVisible, name
     * is logoColor and phone is roundingDigits.
     */
    private val storeId get() = invoiceId
    private val orderId get() = storeName
    private val address get() = storeAddress
    private val city get() = storeSummary
    private val isCompleted get() = logoVisible
    private val name get() = logoColor
    private val phone get() = roundingDigits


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
