/*
 * Runs a prepared Parse query and maps each returned object onto a ProductOrderData line item that
 * links a product entry to an order through orderId. Price and count both stay strings exactly as
 * stored, so any arithmetic on them is left to the caller.
 */
package app.sync

import app.order2.ProductOrderData
import com.parse.ParseObject
import com.parse.ParseQuery

class ParseProductOrderFetcher(private val query: ParseQuery<ParseObject>) {

    suspend fun fetch(): List<ProductOrderData> {
        // A failed query is treated as an empty result
        val productObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // The name is lowercased in the same way as product names, e.g. "Bread" becomes "bread",
        // and an absent key yields "null".
        return productObjects.map { productObject ->
            ProductOrderData(
                id = "${productObject.getString("productOrderId")}",
                storeId = "${productObject.getString("storeId")}",
                orderId = "${productObject.getString("orderId")}",
                price = "${productObject.getString("price")}",
                count = "${productObject.getString("count")}",
                unit = "${productObject.getString("unit")}",
                group = "${productObject.getString("group")}",
                admin  = "${productObject.getString("admin")}",
                date = "${productObject.getString("date")}",
                name = "${productObject.getString("name")}".lowercase(),
                timestamp = productObject.getLong("timestamp"),
                deleted = productObject.getBoolean("deleted"),
                synced = true,
                isActive = productObject.getBoolean("isActive")
            )
        }
    }
}
