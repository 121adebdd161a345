/*
 * Saves the edited store details when the Save button is clicked. It first copies the trimmed text
 * fields, the logo checkbox, the color and the rounding digits into local values. It then launches
 * an UpdateOrderCoroutine on the view model's scope with the IO dispatcher. Because the values are
 * read before the launch, the coroutine works on a fixed copy even if the fields change
 * afterwards. The method does not wait for the coroutine, so the value states are updated and the
 * toast is shown right after the launch, whatever the update's outcome.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.viewmodel.UpdateOrderCoroutine
import kotlinx.coroutines.launch

class SaveInvoiceClickAction(
    private val context: Context,
    private val nameState: MutableState<TextFieldValue>,
    private val addressState: MutableState<TextFieldValue>,
    private val summaryState: MutableState<TextFieldValue>,
    private val checkedState: MutableState<Boolean>,
    private val colorState: MutableState<Int>,
    private val roundDigitsState: MutableState<Int>,
    private val colorValueState: MutableState<Color>,
    private val roundDigitsValueState: MutableState<Int>,
    private val selectedInvoiceState: State<StoreData>,
    private val viewModel: OrderViewModel
) : () -> Unit {

    override fun invoke() {
        // The id of the currently selected StoreData decides which record the update targets.
        val invoiceId: String = selectedInvoiceState.value.id
        val storeName: String = nameState.value.text.trim()
        val storeAddress: String = addressState.value.text.trim()
        val storeSummary: String = summaryState.value.text.trim()
        val logoVisible: Boolean = checkedState.value
        val logoColor: String = ColorHelper.readColor(colorState).toString()
        // The rounding digits are passed as text, so a value of 2 becomes "2".
        val roundingDigits: String = roundDigitsState.value.toInt().toString()

        viewModel.viewModelScope.launch(
            kotlinx.coroutines.Dispatchers.IO,
            block = UpdateOrderCoroutine(
                viewModel = viewModel,
                invoiceId = invoiceId,
                storeName = storeName,
                storeAddress = storeAddress,
                storeSummary = storeSummary,
                logoVisible = logoVisible,
                logoColor = logoColor,
                roundingDigits = roundingDigits
            )
        )
        // Compose's Color(Int) reads the int as ARGB, so 0xFF00FF00 becomes opaque green. This
        // syncs the applied color with the picked one.
        colorValueState.value = Color(colorState.value.toInt())
        roundDigitsValueState.value = roundDigitsState.value.toInt()
        // The toast is shown as soon as the launch returns, before the background update has
        // finished.
        android.widget.Toast.makeText(context, R.string.store_info_updated, android.widget.Toast.LENGTH_SHORT).show()
    }
}
