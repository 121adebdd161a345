package app.model.orders

import java.util.UUID

/**
 * One row of the PaymentData table; the fields follow its columns. Leaving out id creates a new
 * random UUID.
 */
data class PaymentRecord(
    val id: String = UUID.randomUUID().toString(),
    val storeId: String,
    val orderId: String,
    val customerName: String,
    val details: String,
    val amount: String,
    val date: String,
    val admin: String,
    val synced: Boolean,
    val deleted: Boolean,
    val timestamp: Long,
    val method: String
)
