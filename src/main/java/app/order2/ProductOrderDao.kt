package app.order2

import androidx.room.Dao

@Dao
interface ProductOrderDao {
    suspend fun insertProductOrder(productOrder: ProductOrderData)

    /** Edits the order line with this id and marks it unsynced. */
    suspend fun update(price: String, count: String, date: String, admin: String, id: String)
}
