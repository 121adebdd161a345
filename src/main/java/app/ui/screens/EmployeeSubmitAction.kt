package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.R
import app.model.settings.StoreData
import app.viewmodel.EmployeeDeleteTask
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreQueryCoroutine
import app.viewmodel.StoreUpdateCoroutine
import app.viewmodel.UpdateStoreCoroutine
import d2.C_2
import d2.L_2

// actionType picks the task to launch; cases 0 to 2 use the second and third states as flags
// and reset them, the last case reads them as text fields.
class EmployeeSubmitAction(
    private val actionType: Int,
    private val context: Context,
    private val nameState: MutableState<TextFieldValue>,
    private val currencyState: MutableState<Any>,
    private val taxState: MutableState<Any>,
    private val storeIdState: State<Any>,
    private val viewModel: OrderViewModel
) : () -> Unit {
    /**
     * The branches differ in how storeIdState is read. Case 0 goes through
     * EmployeeScreen.stringValue, and the others require a StoreData.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Unlike the other cases, this one does not cast, so it does not require a
                // StoreData.
                val storeId = EmployeeScreen.stringValue(storeIdState)
                val name = nameState.value.text
                C_2.v(
                    viewModel.viewModelScope, L_2.b, 0,
                    EmployeeDeleteTask(viewModel, storeId, name, null), 2
                )
                android.widget.Toast.makeText(context, R.string.deleted, 0).show()
                currencyState.value = false
                taxState.value = false
            }
            1 -> {
                // Throws ClassCastException if storeIdState does not hold a StoreData.
                val storeId = (storeIdState.value as StoreData).id
                val name = nameState.value.text
                C_2.v(
                    viewModel.viewModelScope, L_2.b, 0,
                    StoreQueryCoroutine(viewModel, storeId, name, null), 2
                )
                android.widget.Toast.makeText(context, R.string.employee_shown, 0).show()
                currencyState.value = false
                taxState.value = false
            }
            2 -> {
                val storeId = (storeIdState.value as StoreData).id
                // The name field's text is sent as the currency, trimmed. For example, " USD "
                // becomes "USD".
                val currency = nameState.value.text.trim()
                C_2.v(
                    viewModel.viewModelScope, L_2.b, 0,
                    StoreUpdateCoroutine(viewModel, storeId, currency, null), 2
                )
                android.widget.Toast.makeText(context, R.string.employee_shown, 0).show()
                currencyState.value = false
                taxState.value = false
            }
            else -> {
                val storeId = (storeIdState.value as StoreData).id
                val name = nameState.value.text
                // Both casts throw if a flag case last stored false here, so this case needs both
                // states to hold TextFieldValue.
                val currency = (currencyState.value as TextFieldValue).text.trim()
                val tax = (taxState.value as TextFieldValue).text.trim()
                C_2.v(
                    viewModel.viewModelScope, L_2.b, 0,
                    UpdateStoreCoroutine(viewModel, storeId, name, currency, tax, null), 2
                )
                // The states are not reset here, so the entered currency and tax text stay in
                // place.
                android.widget.Toast.makeText(context, R.string.employee_saved, 0).show()
            }
        }
    }
}
