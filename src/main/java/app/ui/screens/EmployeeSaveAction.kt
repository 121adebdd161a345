/*
 * Saves an employee form: it updates an existing employee or inserts a new one, on a coroutine in
 * the view model's scope. After either branch it shows a toast, navigates up and closes two
 * dialogs. Nothing waits for the launched task, so the toast and navigation come before the save
 * has finished.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.EmployeeInsertTask
import app.viewmodel.EmployeeUpdateTask
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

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
        if (!isNewEmployee) {
            // An existing employee: this branch reads the id as text and passes no store; the new
            // employee branch needs a StoreData.
            val empId = employeeIdState.value.toString()
            // Field values are read here, before launch, so the task gets the text as it was at
            // click time even after the screen closes.
            val firstName = nameState.value.text
            val lastName = employeeNameState.value.text
            viewModel.viewModelScope.launch {
                // The update task takes the view model first and the seven flags in the states'
                // own order.
                EmployeeUpdateTask(
                    viewModel, empId, firstName, lastName,
                    firstFlagState.value, secondFlagState.value, thirdFlagState.value,
                    fourthFlagState.value, fifthFlagState.value, sixthFlagState.value, seventhFlagState.value
                ).run()
            }
        } else {
            // Throws ClassCastException unless the store state holds a StoreData, so a new
            // employee cannot be saved before a store is loaded.
            val storeId = (storeState.value as StoreData).id
            val firstName = nameState.value.text
            val lastName = employeeNameState.value.text
            // The insert task takes the flags in its own order, with unused slots set to false.
            viewModel.viewModelScope.launch {
                // For example, the seventh flag goes third among the Boolean arguments, right
                // after the second flag, and the third flag goes tenth.
                EmployeeInsertTask(
                    storeId, firstName, lastName, firstFlagState.value, secondFlagState.value,
                    seventhFlagState.value, false, false, fourthFlagState.value,
                    false, false, fifthFlagState.value, thirdFlagState.value,
                    sixthFlagState.value, false, viewModel
                ).run()
            }
        }
        // Runs after both branches as soon as the launch returns; a save that later fails still
        // shows this message.
        android.widget.Toast.makeText(context, R.string.employee_saved, android.widget.Toast.LENGTH_SHORT).show()
        navController.navigateUp()
        // Both dialog flags are cleared, so the dialogs do not show again when the screen is
        // recomposed.
        showDialogState.value = false
        showConfirmState.value = false
    }
}
