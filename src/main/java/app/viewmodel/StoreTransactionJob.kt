/*
 * Runs StoreTransactionBlock with the tag and argument 0 inside one Room transaction. The DAO must
 * be a StoreDaoImpl, or the cast throws.
 */
package app.viewmodel

import androidx.room.withTransaction
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreTransactionBlock

internal class StoreTransactionJob(
    private val viewModel: OrderViewModel,
    private val tag: String
) {
    suspend fun run() {
        val storeDao = viewModel.database.myStoreDao()
        val db = (storeDao as StoreDaoImpl).database

        db.withTransaction(
            StoreTransactionBlock(storeDao, tag, 0)
        )
    }
}
