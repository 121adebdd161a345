/*
 * Runs a prepared Parse query and maps each returned object onto a PaymentRecord, reading every
 * text field as a string through a template, amount included. Records built here always carry
 * synced = true.
 */
package app.sync

import app.model.orders.PaymentRecord
import com.parse.ParseObject
import com.parse.ParseQuery

class ParsePaymentFetcher(private val query: ParseQuery<ParseObject>) {

    suspend fun fetch(): List<PaymentRecord> {
        // A failed query is treated as an empty result
        val paymentObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // Method falls back to "Cash" only when the stored value is the text "undefined". A
        // missing method key gives "null", because getString returns null and the template prints
        // it. Deleted payments are kept, with their deleted flag copied across.
        return paymentObjects.map { paymentObject ->
            PaymentRecord(
                id = "${paymentObject.getString("paymentId")}",
                storeId = "${paymentObject.getString("storeId")}",
                orderId = "${paymentObject.getString("orderId")}",
                customerName = "${paymentObject.getString("customerName")}",
                details = "${paymentObject.getString("details")}",
                amount = "${paymentObject.getString("amount")}",
                date = "${paymentObject.getString("date")}",
                admin = "${paymentObject.getString("admin")}",
                synced = true,
                deleted = paymentObject.getBoolean("deleted"),
                timestamp = paymentObject.getLong("timestamp"),
                method = if (paymentObject.getString("method") == "undefined") "Cash" else "${paymentObject.getString("method")}"
            )
        }
    }
}
