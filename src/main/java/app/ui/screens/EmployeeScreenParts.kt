/*
 * Builds the pieces of the employee screen: a top bar whose delete button only raises a flag, two
 * dialog wrappers, three confirmation bodies and the form itself. The confirmations act through
 * the caller's MutableState flags: Cancel clears them, and the delete and save buttons hand the
 * work to SubmitAction, DeactivateEmployee and EmployeeSaveAction. The form writes edits straight
 * into the caller's states and compares them with the copies loaded from storage, which decides
 * whether the save button appears. Ids and the store are read through rememberUpdatedState, so a
 * click uses the values from the latest composition.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Surface
import androidx.navigation.NavController
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.welralix.oms.R

// The parts of EmployeeScreen. The seven permission flags come in this order everywhere: insert
// orders, delete orders, edit orders, manage payments, manage steps, send messages, manage
// products (EmployeeSaveAction, EmployeeInsertTask, FormStateLoader). Each has a copy holding the
// loaded value, so the form knows when it differs from what is stored.

/** One labelled permission check box; the whole row toggles it. */
@Composable
fun CheckboxRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The row owns the toggle, so a tap anywhere on it calls onCheckedChange with the opposite of
    // checked.
    Row(modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
        // A null handler leaves the box without its own click handling, so a tap on it is not
        // handled twice.
        Checkbox(checked = checked, onCheckedChange = null)
        Text(label)
    }
}

/** EmployeeScreen's top bar: back and, when [enabled], delete (opens [showDialog]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContentLambda(navController: NavController, enabled: Boolean, showDialog: MutableState<Boolean>) {
    TopAppBar(
        title = { Text(stringResource(R.string.employee_details)) },
        navigationIcon = { AppBarActionLambda(navController, false, 0)() },
        actions = {
            if (enabled) {
                // The delete action only raises showDialog; nothing is removed until the
                // confirmation is accepted.
                TopBarButtonLambda(0, { showDialog.value = true }).invoke(this, currentComposer, 0)
            }
        }
    )
}

/** A dialog holding [content]; [onDismiss] closes it. */
@Composable
fun showDialog(content: @Composable () -> Unit, onDismiss: () -> Unit) {
    // Closes only through onDismiss (back or a tap outside), so the caller must clear its own flag
    // there.
    Dialog(onDismissRequest = onDismiss) { Surface(shape = RoundedCornerShape(16.dp)) { content() } }
}

/** The sheet-style confirmations of EmployeeScreen, shown as a dialog; [onDismiss] closes it. */
@Composable
fun showBottomSheet(content: @Composable () -> Unit, onDismiss: () -> Unit) {
    // Built the same way as showDialog, so it behaves the same.
    Dialog(onDismissRequest = onDismiss) { Surface(shape = RoundedCornerShape(16.dp)) { content() } }
}

/** Confirms removing employee [selectedEmployeeId] (SubmitAction 0 → DeactivateEmployee). */
@Composable
fun ShowEmployeeDialog(
    viewModel: OrderViewModel,
    context: Context,
    navController: NavController,
    selectedEmployeeId: String,
    showDeleteConfirmation: MutableState<Boolean>,
) {
    // The click handler reads the id at click time, so it uses the latest selectedEmployeeId even
    // if an older lambda is still attached.
    val idState = rememberUpdatedState(selectedEmployeeId)
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.employee_delete_text))
        Row {
            TextButton(onClick = { showDeleteConfirmation.value = false }) { Text(stringResource(R.string.cancel)) }
            // Builds SubmitAction with mode 0 and runs it at once on each click, reading the id
            // through idState.
            TextButton(
                onClick = { SubmitAction(viewModel, context, navController, idState, showDeleteConfirmation, 0)() },
                modifier = Modifier.testTag("employee_delete_confirm"),
            ) { Text(stringResource(R.string.step_delete)) }
        }
    }
}

/** The same removal, offered from the form ([showDeleteDialog]). */
@Composable
fun DeleteEmployeeDialog(
    context: Context,
    descriptionField: MutableState<TextFieldValue>,
    showDeleteDialog: MutableState<Boolean>,
    isBottomSheetVisible: MutableState<Boolean>,
    selectedEmployeeId: String,
    viewModel: OrderViewModel,
) {
    val idState = rememberUpdatedState(selectedEmployeeId)
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Shows the employee's display name above the prompt, so the user sees who is being
        // removed.
        Text(descriptionField.value.text)
        Text(stringResource(R.string.employee_delete_text))
        Row {
            TextButton(onClick = { showDeleteDialog.value = false; isBottomSheetVisible.value = false }) { Text(stringResource(R.string.cancel)) }
            // Launched in viewModelScope on the IO dispatcher, so the deactivation outlives this
            // dialog; both flags are cleared at once, without waiting for it to finish.
            TextButton(onClick = {
                viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO, block = app.viewmodel.DeactivateEmployee(viewModel, idState.value, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                showDeleteDialog.value = false
                isBottomSheetVisible.value = false
            }) { Text(stringResource(R.string.step_delete)) }
        }
    }
}

/** Confirms saving the form: a new employee of [currentStore], or edits employee [selectedEmployeeId]. */
@Composable
fun ShowEmployeeSheet(
    isChecked: Boolean,
    viewModel: OrderViewModel,
    context: Context,
    navController: NavController,
    selectedEmployeeId: String,
    nameField: MutableState<TextFieldValue>,
    descriptionField: MutableState<TextFieldValue>,
    customName: MutableState<Boolean>,
    disablePrice: MutableState<Boolean>,
    onlyManualInput: MutableState<Boolean>,
    disableCasualCustomers: MutableState<Boolean>,
    disableTaxEmployee: MutableState<Boolean>,
    disableSendEmployee: MutableState<Boolean>,
    mandatoryName: MutableState<Boolean>,
    currentStore: StoreData,
    showSheetDetails: MutableState<Boolean>,
    showEmployeeListDialog: MutableState<Boolean>,
) {
    // Both are read by EmployeeSaveAction at click time, so a recomposition with another id or
    // store is honoured.
    val idState = rememberUpdatedState<Any>(selectedEmployeeId)
    val storeState = rememberUpdatedState<Any>(currentStore)
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.employee_save_text))
        Row {
            // Cancel only hides the sheet; the form keeps its edits.
            TextButton(onClick = { showSheetDetails.value = false }) { Text(stringResource(R.string.cancel)) }
            // isChecked false means a new employee, so the first argument is true when creating
            // and false when editing; the action is rebuilt on each recomposition with the current
            // states.
            TextButton(
                onClick = EmployeeSaveAction(
                    !isChecked, viewModel, context, navController, idState, nameField, descriptionField,
                    customName, disablePrice, onlyManualInput, disableCasualCustomers, disableTaxEmployee,
                    disableSendEmployee, mandatoryName, storeState, showSheetDetails, showEmployeeListDialog,
                ),
                modifier = Modifier.testTag("employee_confirm"),
            ) { Text(stringResource(R.string.store_settings_save)) }
        }
    }
}

/**
 * The employee form: name (the employee's account name) and display name, the seven permission
 * boxes, and the save button (AnimatedButtonContent) that shows while the form differs from what was
 * loaded (always for a new employee, [isChecked] false) and opens the save confirmation ([showSheetDetails]).
 */
@Composable
fun DeleteActionContent(
    listPadding: PaddingValues,
    isChecked: Boolean,
    scrollState: ScrollState,
    nameField: MutableState<TextFieldValue>,
    descriptionField: MutableState<TextFieldValue>,
    nameFieldInput: MutableState<String>,
    descriptionFieldInput: MutableState<String>,
    customName: MutableState<Boolean>,
    disablePrice: MutableState<Boolean>,
    onlyManualInput: MutableState<Boolean>,
    disableCasualCustomers: MutableState<Boolean>,
    disableTaxEmployee: MutableState<Boolean>,
    disableSendEmployee: MutableState<Boolean>,
    mandatoryName: MutableState<Boolean>,
    mandatoryWhatsApp: MutableState<Boolean>,
    autoSend: MutableState<Boolean>,
    disableCancelButtonEmployee: MutableState<Boolean>,
    showDatePicker: MutableState<Boolean>,
    enableStaticKeyboard: MutableState<Boolean>,
    editor: MutableState<Boolean>,
    editRow: MutableState<Boolean>,
    context: Context,
    showSheetDetails: MutableState<Boolean>,
) {
    // flags and loaded are paired by index; whatever its name, loaded[i] holds the stored value of
    // flags[i]. For example, autoSend at index 1 is the loaded copy of disablePrice.
    val flags = listOf(customName, disablePrice, onlyManualInput, disableCasualCustomers, disableTaxEmployee, disableSendEmployee, mandatoryName)
    val loaded = listOf(mandatoryWhatsApp, autoSend, disableCancelButtonEmployee, showDatePicker, enableStaticKeyboard, editor, editRow)
    // labels[i] is the text for flags[i]; adding a permission means extending all three lists, or
    // the index lookups throw.
    val labels = listOf(
        R.string.employee_can_insert_orders, R.string.employee_can_delete_orders, R.string.employee_can_edit_orders,
        R.string.employee_can_manage_payments, R.string.employee_can_manage_steps, R.string.employee_can_send_messages,
        R.string.employee_can_manage_products,
    )
    Column(Modifier.padding(listPadding).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Edits go only to nameField; the stored name stays in nameFieldInput for the comparison
        // below.
        OutlinedTextField(nameField.value, { nameField.value = it }, Modifier.fillMaxWidth().testTag("employee_name"),
            label = { Text(stringResource(R.string.employee_name_label)) })
        OutlinedTextField(descriptionField.value, { descriptionField.value = it }, Modifier.fillMaxWidth().testTag("employee_display_name"),
            label = { Text(stringResource(R.string.employee_display_name_label)) })
        // Check boxes write only the flag states and leave the loaded copies as they are, which is
        // how a difference shows up.
        flags.forEachIndexed { i, state ->
            CheckboxRow(stringResource(labels[i]), state.value, { state.value = it }, Modifier.testTag("employee_permission_$i"))
        }
        // Recomputed on every recomposition. When editing, turning box 2 on gives flags[2] true
        // against loaded[2] false, so changed becomes true; turning it back hides the button
        // again. For a new employee it is always true.
        val changed = !isChecked || nameField.value.text != nameFieldInput.value ||
            descriptionField.value.text != descriptionFieldInput.value || flags.indices.any { flags[it].value != loaded[it].value }
        // A blank name, such as only spaces, hides the button even when other fields have changed.
        AnimatedVisibility(visible = changed && nameField.value.text.isNotBlank(), modifier = Modifier.testTag("employee_save")) {
            // The button content is called with this AnimatedVisibility scope as its receiver, and
            // it is given showSheetDetails so it can open the save confirmation.
            AnimatedButtonContent(context, nameField, showSheetDetails)(this)
        }
    }
}
