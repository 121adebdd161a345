/*
 * Runs a prepared Parse query and maps each returned object, field by field, onto a
 * StepsDataForOrder row tied to an order through orderId. Text fields pass through string
 * templates, so a missing key becomes the text "null" rather than a null value.
 */
package app.sync

import android.util.Log
import app.db.storedata.StepsDataForOrder
import com.parse.ParseObject
import com.parse.ParseQuery

class ParseDeferredStepFetcher(private val query: ParseQuery<ParseObject>) {

    suspend fun fetch(): List<StepsDataForOrder> {
        // A failed query is treated as an empty result
        val stepObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // Logs only the count, which is 0 both for an empty result and for a failed query.
        Log.d("step Deffered ","${stepObjects.size}")
        // Only adminName is checked for "undefined", and that value becomes an empty string; every
        // other text field keeps whatever the server stored.
        return stepObjects.map { stepObject ->
            StepsDataForOrder(
                id = "${stepObject.getString("stepId")}",
                storeId = "${stepObject.getString("storeId")}",
                orderId = "${stepObject.getString("orderId")}",
                rank = stepObject.getInt("rank"),
                name = "${stepObject.getString("name")}",
                message = "${stepObject.getString("message")}",
                date = "${stepObject.getString("date")}",
                admin = "${stepObject.getString("admin")}",
                done = stepObject.getBoolean("done"),
                timestamp = stepObject.getLong("timestamp"),
                synced = true,
                shared = stepObject.getBoolean("shared"),
                adminName = if(stepObject.getString("adminName") == "undefined") "" else "${stepObject.getString("adminName")}"
            )
        }
    }
}
