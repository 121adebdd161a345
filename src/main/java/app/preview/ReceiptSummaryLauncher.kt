/*
 * Builds a plain-text receipt summary from order state values and localized labels, then publishes
 * it through payNowContent. Each section is a "# label:" line followed by its value, and a blank
 * cuisine, distance or total is replaced by the unknown string.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchReceiptSummary(
    context: Context,
    orderId: State<*>,
    selectedShop: State<*>,
    cuisine: State<*>,
    distance: State<*>,
    dateTime: State<*>,
    totalPrice: State<*>,
    payNowContent: MutableState<String>,
) {
    withContext(Dispatchers.Default) {
        // The orderId, selectedShop and dateTime values must be Strings, or the casts throw. Every
        // value but the due amount is followed by a dashed separator line, and the text opens and
        // closes with asterisks.
        val receiptSummary: String = "***** \n" +
                ("${orderId.value as String} ").plus("--------------- \n") +
                "# " + context.getString(R.string.shop) + ": \n" +
                ((selectedShop.value as String).replace("[&&-&&]", "-") + " ").plus(
                    "--------------- \n"
                ) +
                "# " + context.getString(R.string.cuisine) + ": \n" +
                (if (cuisine.readCuisineText().isBlank()) context.getString(R.string.unknown) +
                        " \n" else (cuisine.readCuisineText() + " ")).plus("--------------- \n") +
                "# " + context.getString(R.string.distance) + ": \n" +
                (if (distance.readDistanceText().isBlank()) context.getString(R.string.unknown) +
                        " \n" else (distance.readDistanceText() + " ")).plus("--------------- \n") +
                "# " + context.getString(R.string.delivery_time) + ": \n" +
                ("${dateTime.value as String} ").plus("--------------- \n") +
                "# " + context.getString(R.string.due_pay) + ": \n" +
                (if (totalPrice.readTotalPriceText().isNotBlank()) totalPrice.readTotalPriceText() +
                        " \n" else context.getString(R.string.unknown) + " \n") +
                "***** \n"
        // One assignment replaces any earlier content with the finished summary.
        payNowContent.value = receiptSummary
    }
}
