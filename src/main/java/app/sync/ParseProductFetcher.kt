/*
 * Runs a prepared Parse query and maps each returned object onto a ProductData row. Text fields
 * are read through string templates, and every row is marked synced.
 */
package app.sync

import app.product.ProductData
import com.parse.ParseObject
import com.parse.ParseQuery

class ParseProductFetcher(private val query: ParseQuery<ParseObject>) {

    suspend fun fetch(): List<ProductData> {
        // A failed query is treated as an empty result
        val productObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // The name is lowercased after templating, so "Milk" becomes "milk" and a missing name
        // becomes "null". Price stays a string, and deleted products are returned with their flag
        // rather than filtered out.
        return productObjects.map { productObject ->
            ProductData(
                id = "${productObject.getString("productId")}",
                storeId = "${productObject.getString("storeId")}",
                price = "${productObject.getString("price")}",
                unit = "${productObject.getString("unit")}",
                name = "${productObject.getString("name")}".lowercase(),
                group = "${productObject.getString("group")}",
                isActive = productObject.getBoolean("isActive"),
                timestamp = productObject.getLong("timestamp"),
                deleted = productObject.getBoolean("deleted"),
                synced = true
            )
        }
    }
}
