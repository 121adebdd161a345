/*
 * Turns one PaymentRecord into a date-time label and a display amount, writing each into its own
 * Compose state.
 */
package app.preview

import androidx.compose.runtime.MutableState
import app.model.orders.PaymentRecord
import app.ui.compat.ViewUtilsCompat.Companion as DateFormatter
import java.text.DecimalFormat

class PriceFormatter(
    private val priceEntry: PaymentRecord,
    private val showUnit: Boolean,
    private val compactDecimals: Boolean,
    private val labelState: MutableState<String?>,
    private val amountState: MutableState<String?>,
) {
    suspend fun formatPrice() {
        val timestamp = priceEntry.date
        val amount = priceEntry.amount
        // The label is set before the amount is parsed, so it is shown even when the amount text
        // is not a number.
        val label = DateFormatter.formatDateAndTime(timestamp, showUnit)
        labelState.value = label

        // A non-numeric amount is shown as it is
        val amountDouble = try {
            amount.toDouble()
        } catch (e: NumberFormatException) {
            amountState.value = amount
            return
        }
        val formatted = try {
            // For example, 1234.56 becomes 1,234.6 with compactDecimals and 1,234.56 otherwise,
            // while 1234.0 becomes 1,234 or 1,234.00.
            val pattern = if (compactDecimals) "#,##0.#" else "#,##0.00"
            val formatter = DecimalFormat(pattern).apply { groupingSize = 3 }
            formatter.format(amountDouble)
        } catch (e: NumberFormatException) {
            amount
        }
        amountState.value = formatted
    }
}
