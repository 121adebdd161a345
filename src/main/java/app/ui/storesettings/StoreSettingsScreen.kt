/*
 * Builds the store settings screen. It observes the view model's store header, store list and step
 * list as Compose state, and keeps dialog flags and text-field inputs in remembered state. It
 * passes all of these to StoreSettingsScaffold inside an intro showcase. The name-edit,
 * currency-edit and delete-store dialogs are composed before the column whenever their flags are
 * true, so setting a flag shows its dialog on the next recomposition.
 */
package app.ui.storesettings

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.billing.AppConstants
import com.canopas.lib.showcase.IntroShowcase
import app.message.step.ConfirmationDialogMessage
import payment.PaymentActionHandler
import app.productlist.StateSetterAction
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.ui.screens.EmployeeSubmitAction
import app.ui.screens.ResetFlagsAction
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

@Composable
fun StoreSettingsScreen(
    nc: NavController,
    vm: OrderViewModel,
    expanded: Boolean
) {
    val tutorialEnabled = remember { mutableStateOf(false) }
    // This runs on every recomposition but only ever sets the flag to true. Once the showcase is
    // dismissed and introSeen is true, it stays off.
    if (!vm.introSeen) tutorialEnabled.value = true

    val settingsScrollState = rememberIntroShowcaseState()

    val ctx = LocalContext.current

    val header = vm.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val employees = vm.storeList.observeAsState(emptyList())
    val stepSummaries by vm.storeSteps.observeAsState(emptyList())

    val nameEditVisible = remember { mutableStateOf(false) }
    // Without a key, remember seeds the field once from the header at first composition. If the
    // LiveData has not emitted yet, the field starts from AppConstants.defaultSettings and later
    // header updates do not refresh it.
    val nameInput = remember {
        mutableStateOf(TextFieldValue(header.value.name))
    }
    val nameConfirmed = remember { mutableStateOf(false) }

    val currencyEditVisible = remember { mutableStateOf(false) }
    val currencyInput = remember {
        mutableStateOf(TextFieldValue(header.value.currency))
    }
    val currencyConfirmed = remember { mutableStateOf(false) }

    // There is no tax dialog here; this input is only handed to the scaffold.
    val taxInput = remember {
        mutableStateOf(TextFieldValue(header.value.defaultTax))
    }

    val bannerVisible = remember {
        mutableStateOf(false)
    }
    val deleteConfirmVisible = remember {
        mutableStateOf(false)
    }
    // The collected value is not read in this function and is forwarded to the scaffold unchanged.
    val scrollSignal = vm.selectedValueFlow.collectAsState()

    listOf("Steps", stringResource(R.string.add_any_employees_you_have))
    val placeholders = mapOf(
        "Steps" to stringResource(R.string.add_these_steps_at_store),
        "Employees" to stringResource(R.string.add_any_employees_you_have),
        "invoice" to stringResource(R.string.edit_default_fields)
    )

    // With exactly one store it cannot be deleted: a toast is shown and the flag is
    // cleared, so the dialog never opens.
    if (deleteConfirmVisible.value)
        if (employees.value.size == 1) {
            Toast.makeText(ctx, stringResource(R.string.cant_delete_store), Toast.LENGTH_LONG).show()
            deleteConfirmVisible.value = false
        } else {
            // The second action is remembered with the flag as key, so recompositions reuse it.
            // The PaymentActionHandler is rebuilt on each one.
            showDeleteStoreConfirmation(
                stepSummaries.size,
                PaymentActionHandler(vm, ctx, nc, header, employees, deleteConfirmVisible, 1),
                remember(deleteConfirmVisible) { StateSetterAction(deleteConfirmVisible, 15) }
            )
        }

    // The name and currency dialogs are built the same way. They differ only in the first
    // constructor argument and in which input, confirmed and visible states they get.
    if (nameEditVisible.value) {
        ConfirmationDialogMessage(
            EmployeeSubmitAction(1, ctx, nameInput, nameConfirmed, nameEditVisible, header, vm),
            remember(nameEditVisible, nameConfirmed) { ResetFlagsAction(3, nameEditVisible, nameConfirmed) }
        )
    }

    if (currencyEditVisible.value) {
        ConfirmationDialogMessage(
            EmployeeSubmitAction(2, ctx, currencyInput, currencyConfirmed, currencyEditVisible, header, vm),
            remember(currencyEditVisible, currencyConfirmed) {
                ResetFlagsAction(4, currencyEditVisible, currencyConfirmed)
            }
        )
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Dismissing the showcase clears its flag and records introSeen in the view model, so the
        // check above will not re-enable it.
        IntroShowcase(
            tutorialEnabled.value, { tutorialEnabled.value = false; vm.introSeen = true }, false, settingsScrollState
        ) {
            StoreSettingsScaffold(nc,
                expanded,
                nameEditVisible,
                deleteConfirmVisible,
                employees,
                nameInput,
                vm,
                currencyInput,
                taxInput,
                header,
                ctx,
                scrollSignal,
                placeholders,
                settingsScrollState
            )
        }
    }
}
