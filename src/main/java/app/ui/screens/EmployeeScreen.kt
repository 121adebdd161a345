/*
 * Builds the employee editing screen from three view model streams: the selected employee id, the
 * store settings and the employee list. The selected employee is looked up in the list, and
 * FormStateLoader fills about twenty remembered form states from it whenever that lookup result
 * changes. The same state holders are shared by reference with the form content, the details sheet
 * and the delete dialogs, so an edit made in one is seen by the others. Each dialog or sheet is
 * composed only while its own boolean flag is true, and its dismiss lambda clears that flag.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import androidx.compose.foundation.rememberScrollState
import app.viewmodel.OrderViewModel

@Composable
fun EmployeeScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    showControls: Boolean
) {
    // Created once and handed to the single lazy item, because the LazyColumn's own scrolling does
    // not reach inside that item.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Until the LiveData emits, the id is "", which matches no employee, so currentEmployee starts
    // as null.
    val selectedEmployeeId by viewModel.employeeId.observeAsState("")
    // Until the LiveData emits, the store falls back to AppConstants.defaultSettings; this value
    // is used only by the details sheet.
    val currentStore by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val employeesList by viewModel.employees.observeAsState(emptyList())
    // Handed to the details sheet and cleared together with showSheetDetails when that sheet is
    // dismissed.
    val showEmployeeListDialog = remember { mutableStateOf(false) }
    val isBottomSheetVisible = remember { mutableStateOf(false) }
    // Recomputed on every recomposition. find returns null while the list is empty or when no
    // entry's id equals the selected id, for example when the id is "null".
    var currentEmployee = employeesList.find { it.id == selectedEmployeeId }
    // The id is the string "null" when no employee is selected
    val isChecked = viewModel.employeeId.value != "null"

    // The TextFieldValue states and the plain String states below are separate holders for the
    // same two fields. Because they use remember rather than rememberSaveable, all of this form
    // state is lost on a configuration change.
    val nameField = remember { mutableStateOf(TextFieldValue("")) }
    val descriptionField = remember { mutableStateOf(TextFieldValue("")) }
    val nameFieldInput = remember { mutableStateOf("") }
    val descriptionFieldInput = remember { mutableStateOf("") }
    val customName = remember { mutableStateOf(false) }
    val disablePrice = remember { mutableStateOf(false) }
    val onlyManualInput = remember { mutableStateOf(false) }
    val disableCasualCustomers = remember { mutableStateOf(false) }
    val disableTaxEmployee = remember { mutableStateOf(false) }
    val disableSendEmployee = remember { mutableStateOf(false) }
    val mandatoryName = remember { mutableStateOf(false) }
    val mandatoryWhatsApp = remember { mutableStateOf(false) }
    val autoSend = remember { mutableStateOf(false) }
    val disableCancelButtonEmployee = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }
    val enableStaticKeyboard = remember { mutableStateOf(false) }
    val editor = remember { mutableStateOf(false) }
    val editRow = remember { mutableStateOf(false) }

    // Keyed on the employee, so it reruns once the employee list has loaded it (and when its
    // stored row changes).
    LaunchedEffect(currentEmployee) {
        // The loader is constructed and then invoked at once. It runs inside the effect's
        // coroutine, which is cancelled and restarted each time currentEmployee changes.
        FormStateLoader(
            isChecked = isChecked,
            currentEmployee = currentEmployee,
            nameField = nameField,
            descriptionField = descriptionField,
            nameFieldInput = nameFieldInput,
            descriptionFieldInput = descriptionFieldInput,
            customName = customName,
            disablePrice = disablePrice,
            onlyManualInput = onlyManualInput,
            disableCasualCustomers = disableCasualCustomers,
            disableTaxEmployee = disableTaxEmployee,
            disableSendEmployee = disableSendEmployee,
            mandatoryName = mandatoryName,
            mandatoryWhatsApp = mandatoryWhatsApp,
            autoSend = autoSend,
            disableCancelButtonEmployee = disableCancelButtonEmployee,
            showDatePicker = showDatePicker,
            enableStaticKeyboard = enableStaticKeyboard,
            editor = editor,
            editRow = editRow
        )()
    }

    // Three visibility flags for the details sheet, the delete sheet and the delete confirmation
    // dialog. Each starts false, so nothing is shown until the flag is set.
    val showSheetDetails = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showDeleteConfirmation = remember { mutableStateOf(false) }

    // The trailing lambda is the dismiss handler. It sets the flag to false, and because this
    // block is composed only while the flag is true, the dialog then leaves the composition.
    if (showDeleteConfirmation.value) {
        showDialog({
            ShowEmployeeDialog(
                viewModel = viewModel,
                context = context,
                navController = navController,
                selectedEmployeeId = selectedEmployeeId,
                showDeleteConfirmation = showDeleteConfirmation
            )
        }) { showDeleteConfirmation.value = false }
    }

    // The sheet receives both the form state holders and showSheetDetails, so it can read and
    // change the form and close itself.
    if (showSheetDetails.value) {
        showBottomSheet({
            ShowEmployeeSheet(
                isChecked = isChecked,
                viewModel = viewModel,
                context = context,
                navController = navController,
                selectedEmployeeId = selectedEmployeeId,
                nameField = nameField,
                descriptionField = descriptionField,
                customName = customName,
                disablePrice = disablePrice,
                onlyManualInput = onlyManualInput,
                disableCasualCustomers = disableCasualCustomers,
                disableTaxEmployee = disableTaxEmployee,
                disableSendEmployee = disableSendEmployee,
                mandatoryName = mandatoryName,
                currentStore = currentStore,
                showSheetDetails = showSheetDetails,
                showEmployeeListDialog = showEmployeeListDialog
            )
        }) {
            // Both flags are reset so that a later reopen of the sheet does not also bring back
            // the employee list dialog.
            showSheetDetails.value = false
            showEmployeeListDialog.value = false
        }
    }

    if (showDeleteDialog.value) {
        showBottomSheet({
            DeleteEmployeeDialog(
                context = context,
                descriptionField = descriptionField,
                showDeleteDialog = showDeleteDialog,
                isBottomSheetVisible = isBottomSheetVisible,
                selectedEmployeeId = selectedEmployeeId,
                viewModel = viewModel
            )
        }) {
            // isBottomSheetVisible is reset along with the delete flag because
            // DeleteEmployeeDialog is handed both and may have set it.
            showDeleteDialog.value = false
            isBottomSheetVisible.value = false
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The top bar receives showDeleteConfirmation, which is the flag that gates the
        // confirmation dialog above.
        Scaffold(
            topBar = {
                ScreenContentLambda(
                    navController = navController,
                    enabled = showControls,
                    showDialog = showDeleteConfirmation
                )
            }
        ) {
            // The 16 dp padding is applied here, while the Scaffold's inner padding is passed into
            // the item as listPadding rather than applied to the list.
            LazyColumn(
                modifier = Modifier.padding(16.dp),
                content = {
                    item {
                        // The whole form is a single lazy item, so it recomposes as one unit
                        // whenever any of the state holders passed in changes.
                        DeleteActionContent(
                            listPadding = it,
                            isChecked = isChecked,
                            scrollState = scrollState,
                            nameField = nameField,
                            descriptionField = descriptionField,
                            nameFieldInput = nameFieldInput,
                            descriptionFieldInput = descriptionFieldInput,
                            customName = customName,
                            disablePrice = disablePrice,
                            onlyManualInput = onlyManualInput,
                            disableCasualCustomers = disableCasualCustomers,
                            disableTaxEmployee = disableTaxEmployee,
                            disableSendEmployee = disableSendEmployee,
                            mandatoryName = mandatoryName,
                            mandatoryWhatsApp = mandatoryWhatsApp,
                            autoSend = autoSend,
                            disableCancelButtonEmployee = disableCancelButtonEmployee,
                            showDatePicker = showDatePicker,
                            enableStaticKeyboard = enableStaticKeyboard,
                            editor = editor,
                            editRow = editRow,
                            context = context,
                            showSheetDetails = showSheetDetails
                        )
                    }
                }
            )
        }
    }
}
