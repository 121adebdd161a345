/*
 * Builds a JSON invoice summary from Compose state and hands it to the order view model for a
 * given order id. invoke reads the shared states, fills jsonPayload and launches
 * OrderViewModel.setDataProgress on an IO coroutine in the view model's scope. Every call then
 * marks the invoice as submitted and records the current value as sent. Because of this, the first
 * call never sends, and later calls send only when currentValue has changed since the previous
 * call.
 */
package app.preview

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("unused")
class InvoiceTrackingLambda(
    private val isSubmitted: MutableState<Boolean>,
    private val lastSentValue: MutableState<String>,
    private val date: String,
    private val viewModel: OrderViewModel,
    private val orderId: State<String>,
    private val currentValue: MutableState<String>,
    private val storeInfo: State<StoreData>,
    private val context: Context,
    private val customerName: State<String>,
    private val phoneNumber: State<String>,
    private val progress: State<String>,
    private val startStatus: State<String>,
    private val stepStatus: State<String>,
    private val paymentMethod: State<String>,
    private val productName: State<String>,
    private val summaryText: State<String>,
    private val jsonPayload: MutableState<String>
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Sends only when already submitted, the order id is longer than 4 characters, the current
        // value is longer than 10, and it differs from the last recorded value; a 4-character id
        // such as "A123" skips the send.
        if (isSubmitted.value
            && orderId.value.length > 4
            && currentValue.value.length > 10
            && lastSentValue.value != currentValue.value
        ) {

            Log.v("textInvoiceString", "\$2222222222 ---- ${currentValue.value}")




            val obj = JSONObject()

            // A blank invoice-specific store name falls back to the store's general name.
            val storeName = storeInfo.value.invoiceStoreName
            obj.put(
                "storeName",
                if (storeName.isBlank()) storeInfo.value.name else storeName
            )

            // A blank invoice address falls back to the app name string resource.
            val storeAddress = storeInfo.value.invoiceStoreAddress
            obj.put(
                "storeAddress",
                if (storeAddress.isBlank()) context.getString(R.string.app_name) else storeAddress
            )
            obj.put("date", date)
            obj.put("customerName", customerName.value)
            obj.put("phoneNumber", phoneNumber.value)
            obj.put("progress", progress.value)
            obj.put("start", startStatus.value)
            obj.put("step", stepStatus.value)
            obj.put("payment", paymentMethod.value)
            obj.put("product", productName.value)
            obj.put("summary", summaryText.value)
            // The serialized JSON is written to shared state, so readers of jsonPayload see the
            // same text that is sent.
            jsonPayload.value = obj.toString()

            // Values are captured now and sent from the view model's scope
            val trackOrderId = orderId.value
            val track = jsonPayload.value
            // The launch uses viewModelScope with Dispatchers.IO rather than the scope argument,
            // so the send is tied to the view model's lifetime, not the caller's.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.setDataProgress(trackOrderId, track)
            }
        }
        // Both updates run whether or not a send happened; a second call with an unchanged value
        // then fails the inequality check and sends nothing.
        isSubmitted.value = true
        lastSentValue.value = currentValue.value
    }
}
