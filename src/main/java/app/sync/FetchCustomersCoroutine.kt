/*
 * Runs a Parse query and turns each returned object into a CustomerData marked as synced. A failed
 * query gives an empty list instead of throwing.
 */
package app.sync

import app.customer.CustomerData
import com.parse.ParseObject
import com.parse.ParseQuery

suspend fun fetchCustomersCoroutine(query: ParseQuery<ParseObject>): ArrayList<CustomerData> {
    val list: Iterable<ParseObject> = try {
        query.find()
    } catch (e: Exception) {
        emptyList()
    }
    val list2: ArrayList<CustomerData> = ArrayList(if (list is Collection<*>) list.size else 10)
    val iterator2 = list.iterator()
    while (iterator2.hasNext()) {
        val item: ParseObject = iterator2.next()
        // A missing string field becomes the text "null" through the template. Only instagram maps
        // a stored "undefined" to "".
        val element = CustomerData("${item.getString("customerId")}",
            "${item.getString("storeId")}",
            "${item.getString("name")}",
            "${item.getString("phone")}",
            "${item.getString("email")}",
            "${item.getString("address")}",
            "${item.getString("gender")}",
            item.getLong("timestamp"),
            item.getBoolean("deleted"),
            true,
            if (item.getString("instagram") == "undefined") "" else "${item.getString("instagram")}")
        list2.add(element)
    }
    return list2
}
