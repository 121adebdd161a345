package app.order

import androidx.room.Dao
import app.db.storedata.StepsDataForOrder
import kotlinx.coroutines.flow.Flow

/** Order rows; OrderDao holds the statements and adapters that the order tasks run. */
@Dao
interface DataDao {
    /** Writes the order and its steps in one transaction, replacing rows with the same ids. */
    suspend fun insertOrderOrUpdate(order: OrderData, steps: List<StepsDataForOrder>)

    /** The store's orders that are not deleted, newest id first; emits again on every change. */
    fun getOrdersByStore(storeId: String): Flow<List<OrderData>>
}
