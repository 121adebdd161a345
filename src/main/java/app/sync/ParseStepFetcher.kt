/*
 * Runs a prepared Parse query and maps each returned object onto a StepsData row keyed by stepId
 * and storeId, with every row marked synced.
 */
package app.sync

import app.steps.StepsData
import com.parse.ParseObject
import com.parse.ParseQuery

class ParseStepFetcher(private val query: ParseQuery<ParseObject>) {

    suspend fun fetch(): List<StepsData> {
        // A failed query is treated as an empty result
        val stepObjects: List<ParseObject> = try {
            query.find()
        } catch (e: Exception) {
            emptyList()
        }
        // Unlike the per-order step fetcher, this mapping makes no "undefined" check. Rank falls
        // back to getInt's default of 0 when the key is absent.
        return stepObjects.map { stepObject ->
            StepsData(
                id = "${stepObject.getString("stepId")}",
                storeId = "${stepObject.getString("storeId")}",
                rank = stepObject.getInt("rank"),
                name = "${stepObject.getString("name")}",
                message = "${stepObject.getString("message")}",
                timestamp = stepObject.getLong("timestamp"),
                deleted = stepObject.getBoolean("deleted"),
                synced = true,
                shared = stepObject.getBoolean("shared")
            )
        }
    }
}
