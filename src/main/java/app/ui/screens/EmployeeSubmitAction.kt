/*
 * Runs one of four store or employee tasks on the view model's scope, chosen by actionType, and
 * shows a toast right after the launch. The toast and the state resets do not wait for the task.
 * The two extra states are typed at construction by unchecked casts, so their real type only
 * matters where a branch reads or writes them.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.EmployeeDeleteTask
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreQueryCoroutine
import app.viewmodel.StoreUpdateCoroutine
import app.viewmodel.UpdateStoreCoroutine
import kotlinx.coroutines.launch

// actionType picks the task to launch; cases 0 to 2 use the second and third states as flags
// and reset them, the last case reads them as text fields.
class EmployeeSubmitAction(
    private val actionType: Int,
    private val context: Context,
    private val nameState: MutableState<TextFieldValue>,
    currencyState: MutableState<*>,
    taxState: MutableState<*>,
    private val storeIdState: State<Any>,
    private val viewModel: OrderViewModel
) : () -> Unit {
    // Flags in cases 0 to 2, text fields in the last case.
    @Suppress("UNCHECKED_CAST") private val currencyState = currencyState as MutableState<Any>
    /**
     * Because of type erasure, the false written in cases 0 to 2 is stored even if a state holds
     * text. Callers of those cases must therefore pass Boolean states.
     */
    @Suppress("UNCHECKED_CAST") private val taxState = taxState as MutableState<Any>

    /**
     * The branches differ in how storeIdState is read. Case 0 reads it as text, and the others
     * require a StoreData.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                val storeId = storeIdState.value.toString()
                val name = nameState.value.text
                // The id and name are read before launch, so the task keeps the values from the
                // moment of the click.
                viewModel.viewModelScope.launch { EmployeeDeleteTask(viewModel, storeId, name).run() }
                android.widget.Toast.makeText(context, R.string.deleted, android.widget.Toast.LENGTH_SHORT).show()
                currencyState.value = false
                taxState.value = false
            }
            1 -> {
                val storeId = (storeIdState.value as StoreData).id
                val name = nameState.value.text
                // The coroutine class itself is the launch block, so it must be a suspend function
                // with a CoroutineScope receiver.
                viewModel.viewModelScope.launch(block = StoreQueryCoroutine(viewModel, storeId, name))
                android.widget.Toast.makeText(context, R.string.employee_shown, android.widget.Toast.LENGTH_SHORT).show()
                currencyState.value = false
                taxState.value = false
            }
            2 -> {
                val storeId = (storeIdState.value as StoreData).id
                // Only this case and the currency and tax of the last case are trimmed, so " EUR "
                // becomes "EUR". Names are passed as typed.
                val currency = nameState.value.text.trim()
                viewModel.viewModelScope.launch(block = StoreUpdateCoroutine(viewModel, storeId, currency))
                // Shows the same message as case 1.
                android.widget.Toast.makeText(context, R.string.employee_shown, android.widget.Toast.LENGTH_SHORT).show()
                currencyState.value = false
                taxState.value = false
            }
            else -> {
                // Any actionType other than 0 to 2, such as 3 or -1, lands here.
                val storeId = (storeIdState.value as StoreData).id
                val name = nameState.value.text
                // Throws ClassCastException if these states hold Booleans, which is the kind of
                // state the other cases expect.
                val currency = (currencyState.value as TextFieldValue).text.trim()
                val tax = (taxState.value as TextFieldValue).text.trim()
                viewModel.viewModelScope.launch(block = UpdateStoreCoroutine(viewModel, storeId, name, currency, tax))
                // Unlike the other cases, this one leaves both extra states unchanged.
                android.widget.Toast.makeText(context, R.string.employee_saved, android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }
}
