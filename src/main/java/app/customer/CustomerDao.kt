package app.customer

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/** Customer rows; CustomerDaoImpl holds the statements and adapters that the customer tasks run. */
@Dao
interface CustomerDao {
    /** The store's customers that are not deleted; emits again on every change. */
    fun getCustomersByStore(storeId: String): Flow<List<CustomerData>>
}
