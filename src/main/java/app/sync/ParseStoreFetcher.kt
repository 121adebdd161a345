/*
 * Runs a prepared Parse query and maps each returned object onto a StoreData settings row for a
 * store. The row holds the owner, the language, the sort and group options for the main and
 * customer lists, invoice details and image URLs. The end date is read as a Date and formatted to
 * text. A set of optional fields is cleared when it holds the placeholder "undefined", and every
 * row comes out marked synced.
 */
package app.sync

import app.model.settings.StoreData
import com.parse.ParseObject
import com.parse.ParseQuery
import app.ui.compat.ViewUtilsCompat
import java.util.Date

/**
 * Holds the query it was built with, and each fetch call runs that query again, so repeated calls
 * go back to the server each time.
 */
class ParseStoreFetcher(private val query: ParseQuery<ParseObject>) {

    /**
     * Returns one StoreData per fetched object, in the order the query returned them; an empty or
     * failed query yields an empty list.
     */
    suspend fun fetch(): List<StoreData> {
        // A failed query is treated as an empty result
        val storeObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // A missing endDate falls back to the current moment via Date(), so a store without one
        // gets the time of this fetch as its end date once formatted. Each optional field calls
        // getString twice, once to compare with "undefined" and once for the value. For example, a
        // defaultTax of "undefined" gives "" while "15" is kept as "15".
        return storeObjects.map { storeObject ->
            val date = storeObject.getDate("endDate")  ?: Date()

            // The store comes unselected (syncIdFlowFunction selects the active one). Optional text fields
            // stored as "undefined" become empty strings, except currency, which falls back to the
            // literal "currency". A field that is absent rather than "undefined" becomes the text
            // "null" through the template, because only "undefined" is checked. The sort and group
            // options are copied as plain strings.
            StoreData(
                id = "${storeObject.getString("storeId")}",
                name = "${storeObject.getString("name")}",
                selected = false,
                storeOwner = "${storeObject.getString("storeOwner")}",
                setting1 = "${storeObject.getString("setting1")}",
                setting2 = "${storeObject.getString("setting2")}",
                setting3 = "${storeObject.getString("setting3")}",
                language = "${storeObject.getString("language")}",
                selectedSortOptionMain = "${storeObject.getString("selectedSortOptionMain")}",
                selectedGroupOptionMain = "${storeObject.getString("selectedGroupOptionMain")}",
                sortAscendingMain = storeObject.getBoolean("sortAscendingMain"),
                groupAscendingMain = storeObject.getBoolean("groupAscendingMain"),
                selectedSortOptionCustomer = "${storeObject.getString("selectedSortOptionCustomer")}",
                selectedGroupOptionCustomer = "${storeObject.getString("selectedGroupOptionCustomer")}",
                sortAscendingCustomer = storeObject.getBoolean("sortAscendingCustomer"),
                groupAscendingCustomer = storeObject.getBoolean("groupAscendingCustomer"),
                timestamp = storeObject.getLong("timestamp"),
                deleted = storeObject.getBoolean("deleted"),
                synced = true,
                endDate = ViewUtilsCompat.formatDateTime(date),
                currency = if (storeObject.getString("currency") != "undefined") "${storeObject.getString("currency")}" else "currency",
                ownerEmail = if (storeObject.getString("ownerEmail") == "undefined") "" else "${storeObject.getString("ownerEmail")}",
                defaultTax = if (storeObject.getString("defaultTax") == "undefined") "" else "${storeObject.getString("defaultTax")}",
                invoiceColor = if (storeObject.getString("invoiceColor") == "undefined") "" else "${storeObject.getString("invoiceColor")}",
                roundDigitNum = if (storeObject.getString("roundDigitNum") == "undefined") "" else "${storeObject.getString("roundDigitNum")}",
                invoiceStoreName = if (storeObject.getString("invoiceStoreName") == "undefined") "" else "${storeObject.getString("invoiceStoreName")}",
                invoiceStoreAddress = if (storeObject.getString("invoiceStoreAddress") == "undefined") "" else "${storeObject.getString("invoiceStoreAddress")}",
                invoiceStoreSummery = if (storeObject.getString("invoiceStoreSummery") == "undefined") "" else "${storeObject.getString("invoiceStoreSummery")}",
                decimalBool = storeObject.getBoolean("decimalBool"),
                logoUrl = if(storeObject.getString("logoUrl") == "undefined") "" else "${storeObject.getString("logoUrl")}",
                stampUrl = if(storeObject.getString("stampUrl") == "undefined") "" else "${storeObject.getString("stampUrl")}",
                signatureUrl = if(storeObject.getString("signatureUrl") == "undefined") "" else "${storeObject.getString("signatureUrl")}"
            )
        }
    }
}
