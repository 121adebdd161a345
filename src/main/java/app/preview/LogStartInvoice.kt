/*
 * Logs the current startInvoice value at debug level.
 */
package app.preview

import android.util.Log
import androidx.compose.runtime.State

fun LogStartInvoice(
    startInvoice: State<String>
) {
    Log.d("startInvoice", startInvoice.value)
}
