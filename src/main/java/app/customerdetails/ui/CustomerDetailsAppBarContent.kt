/*
 * Composable app bar content for the customer form. On a composition where the form's saving flag
 * is set, it checks the phone against the passed customers. In edit mode it then shows a save
 * confirmation dialog; for a new customer it inserts the record on the IO dispatcher and navigates
 * back. It also shows the discard dialog while that flag is set. On every pass that does not
 * return early, it draws an edit or add button whose click actions come from CustomerFormActions
 * kinds 4 and 5.
 */
package app.customerdetails.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants
import androidx.compose.material3.TextButton
import app.customer.CustomerData
import app.model.settings.StoreData
import app.utils.AppUtils
import app.viewmodel.InsertCustomerRecord
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerDetailsAppBarContent(
    private val viewState: CustomerFormState,
    private val customers: List<CustomerData>,
    private val currentCustomerId: String,
    private val editing: Boolean,
    private val index: Int,
    private val context: Context,
    private val storeInfo: StoreData,
    private val viewModel: OrderViewModel,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The save logic runs during composition, not in a click handler, so it repeats on every
        // recomposition until the saving flag is cleared.
        if (viewState.saving.value) {

            // With no signed-in user nothing is saved, and the return also skips the discard
            // dialog and the button for this composition.
            if(ParseUser.getCurrentUser() == null){
                viewState.setSaving(false)
                return
            }

            // Example: with customers id 1 and id 2 both holding phone x, editing id 2 with x
            // finds id 1 first and counts as a duplicate, while editing id 1 with x finds itself
            // and gives null.
            val mobile = viewState.phone
            // Only the first customer with this phone is checked; it is a duplicate if it is not the one being edited
            val duplicate = customers.firstOrNull { customer -> customer.phone == mobile.value }
                ?.takeIf { it.id != currentCustomerId }
            // Editing shows a confirmation dialog instead of saving directly, and the saving flag
            // is left as is here unless the phone belongs to another customer.
            if (editing) {
                // While saving stays true, the confirmation dialog is composed again on each
                // recomposition. The remember keyed on viewState reuses one CustomerFormActions
                // kind 1 object across those passes.
                if (duplicate == null) {

                    val customerDetailsActions = CustomerDetailsActions(
                        viewModel,
                        currentCustomerId,
                        viewState,
                        context,
                        navController
                    )
                    AppUtils.customerConfirmationDialogForSave(
                        customerDetailsActions,
                        remember(viewState) { CustomerFormActions(viewState, 1) }
                    )
                } else {
                    // Clearing the flag here stops the duplicate check from running again on the
                    // next recomposition, leaving only the toast.
                    viewState.setSaving(false)
                    Toast.makeText(context, context.getString(R.string.customerExist), Toast.LENGTH_LONG).show()
                }
            } else {
                // The flag is cleared before inserting so the insert and navigation are not
                // repeated when the composable recomposes.
                viewState.setSaving(false)
                if (duplicate == null) {
                    //Save customer
                    val customerData = InsertCustomerRecord(
                        storeId = storeInfo.id,
                        customerName = viewState.name.value,
                        phone = viewState.phone.value,
                        email = viewState.email.value,
                        address = viewState.address.value,
                        gender = viewState.gender.value,
                        instagram = viewState.instagram.value,
                        viewModel = viewModel
                    )
                    // InsertCustomerRecord is the coroutine block itself, run on Dispatchers.IO in
                    // the view model's scope. The toast and navigateUp below do not wait for it to
                    // finish.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = customerData)
                    Toast.makeText(context, context.getString(R.string.customerSaved), Toast.LENGTH_SHORT).show()
                    navController.navigateUp()
                } else {
                    // For a new customer with a taken phone, the form stays open; the saving flag
                    // was already cleared above.
                    Toast.makeText(context, context.getString(R.string.customerExist), Toast.LENGTH_LONG).show()
                }
            }
        }

        // The discard dialog is drawn independently of the save branch, so both can appear in the
        // same composition.
        if (viewState.showDiscardDialog.value) {
            val dismissAlertDialogAction =
                remember(viewState) { CustomerFormActions(viewState, 2) }
            // The two CustomerDetailsIconLambda kinds become lambdas[0], used as the dialog title,
            // and lambdas[1], used as its text.
            val exclude = listOf(0, 1)
            val lambdas = exclude.map {
                CustomerDetailsIconLambda(context, it)
            }

            val p1Buttons = ShareActionContent(viewState, navController, context, 0)
            // The same as the signup ButtonContents kind 1: Cancel closes the discard dialog.
            val p1Texts = remember(viewState) { CustomerFormActions(viewState, 3) }
            // Dismissing by tapping outside uses CustomerFormActions kind 2, the Cancel button
            // uses kind 3, and the confirm button is ShareActionContent kind 0.
            AlertDialog(
                onDismissRequest = dismissAlertDialogAction,
                confirmButton = { p1Buttons() },
                dismissButton = { TextButton(onClick = p1Texts, content = ContextLabelLambda(context, 1)) },
                title = { lambdas[0]() },
                text = { lambdas[1]() },
            )
        }
        // Exactly one of the two buttons is drawn, chosen only by editing; both use the same shape
        // and colours.
        if (editing) {
            val saveCustomerCardAction =
                remember(viewState) { CustomerFormActions(viewState, 4) }
            Button(
                onClick = saveCustomerCardAction,
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppConstants.colorNeutral,
                    contentColor = Color.White
                ),
                content = CustomerDetailsColors.editButtonContent
            )
        } else {
            val addCustomerCardAction =
                remember(viewState) { CustomerFormActions(viewState, 5) }
            Button(
                onClick = addCustomerCardAction,
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppConstants.colorNeutral,
                    contentColor = Color.White
                ),
                content = CustomerDetailsColors.addButtonContent
            )
        }
    }

}
