package app.model.orders

import androidx.room.Dao

@Dao
interface PaymentDao {
    suspend fun insertPayment(payment: PaymentRecord)

    /** Edits the payment with this id and marks it unsynced. */
    suspend fun update(customerName: String, amount: String, details: String, admin: String, method: String, id: String)
}
