package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.R
import app.model.settings.StoreData
import app.viewmodel.EmployeeInsertTask
import app.viewmodel.EmployeeUpdateTask
import app.viewmodel.OrderViewModel
import d2.C_2
import d2.L_2

/**
 * Click handler for the employee form. The flag states are read only when it runs, so it always
 * sees the latest toggles.
 */
class EmployeeSaveAction(
    private val isNewEmployee: Boolean,
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val navController: NavController,
    private val employeeIdState: State<Any>,
    private val nameState: MutableState<TextFieldValue>,
    private val employeeNameState: MutableState<TextFieldValue>,
    private val firstFlagState: MutableState<Boolean>,
    private val secondFlagState: MutableState<Boolean>,
    private val thirdFlagState: MutableState<Boolean>,
    private val fourthFlagState: MutableState<Boolean>,
    private val fifthFlagState: MutableState<Boolean>,
    private val sixthFlagState: MutableState<Boolean>,
    private val seventhFlagState: MutableState<Boolean>,
    private val storeState: State<Any>,
    private val showDialogState: MutableState<Boolean>,
    private val showConfirmState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isNewEmployee) {
            // When isNewEmployee is true this branch reads the id through
            // EmployeeScreen.stringValue and passes no store; the other branch needs a StoreData.
            val empId = EmployeeScreen.stringValue(employeeIdState)
            val firstName = nameState.value.text
            val lastName = employeeNameState.value.text
            C_2.v(
                viewModel.viewModelScope, L_2.b, 0,
                EmployeeUpdateTask(
                    viewModel, empId, firstName, lastName,
                    firstFlagState.value, secondFlagState.value, thirdFlagState.value,
                    fourthFlagState.value, fifthFlagState.value, sixthFlagState.value, seventhFlagState.value,
                    null
                ), 2
            )
        } else {
            // Throws ClassCastException if the store state does not hold a StoreData.
            val storeId = (storeState.value as StoreData).id
            val firstName = nameState.value.text
            val lastName = employeeNameState.value.text
            // The insert task takes the flags in its own order, with unused slots set to false.
            C_2.v(
                viewModel.viewModelScope, L_2.b, 0,
                EmployeeInsertTask(
                    storeId, firstName, lastName, firstFlagState.value, secondFlagState.value,
                    seventhFlagState.value, false, false, fourthFlagState.value,
                    false, false, fifthFlagState.value, thirdFlagState.value,
                    sixthFlagState.value, false, viewModel, null
                ), 2
            )
        }
        // The steps from here run for both branches: message, leaving the screen, then clearing
        // both dialog flags.
        android.widget.Toast.makeText(context, R.string.employee_saved, 0).show()
        navController.navigateUp()
        // Both dialog flags are cleared even though the screen was already left.
        showDialogState.value = false
        showConfirmState.value = false
    }
}
