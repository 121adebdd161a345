/*
 * Renders the details screen's app bar actions and drives order submission from the shared
 * DetailsFormState. The button's click goes through StateToggleAction; it is a text button when
 * editing and a filled one otherwise. On a composition where isSubmitting is set, an edit shows a
 * save confirmation dialog. A new order is instead launched in a background coroutine, then a
 * toast shows and the app navigates to the preview screen. A separate discard dialog appears
 * whenever showDialog is true.
 */
package app.details

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants
import app.model.settings.StoreData
import app.signup.SubmitOrderAction
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import app.viewmodel.SubmitOrderCoroutine
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Composable for app bar actions (submit button, dialogs).
 */
class DetailsAppBarActions(
    private val formState: DetailsFormState,
    private val isEditMode: Boolean,
    private val storeData: StoreData,
    private val context: Context,
    private val viewModel: OrderViewModel,
    private val isPersian: Boolean,
    private val navController: NavController,
    private val orderId: String
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (formState.isSubmitting.value) {
            // With no logged-in Parse user there is no email to send, so the flag is cleared and
            // this composition returns early, drawing neither the dialogs nor the buttons below.
            val parseUser = ParseUser.getCurrentUser() ?: run { formState.setSubmitting(false); return }
            if (isEditMode) {
                // An edited order is saved through a confirmation dialog, and isSubmitting stays
                // set while it is shown.
                ViewUtilsCompat.ConfirmationDialogForSave(
                    SubmitOrderAction(formState, storeData, viewModel, orderId, context, navController),
                    StateToggleAction(formState, 5)
                )
            } else {
                // The flag is cleared before the launch, so a later recomposition does not send
                // the same order a second time.
                formState.setSubmitting(false)
                // Combines the picked date with the picked time; the pattern pads each field, so
                // month 3 and minute 7 come out as 03 and 07.
                val dateStr = LocalDateTime.of(formState.date, formState.selectedTime.value)
                    .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))

                // Runs on the IO dispatcher in the view model's scope, so the upload outlives this
                // composable but is cancelled with the view model.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = SubmitOrderCoroutine(
                        isPersian,
                        storeData.id,
                        storeData.storeOwner,
                        parseUser.email,
                        formState.name.value,
                        formState.phone.value,
                        formState.dateText.value.toString(),
                        formState.product.value,
                        formState.summary.value,
                        formState.summary2.value,
                        "",
                        "0.0",
                        formState.gender.value,
                        dateStr,
                        storeData.ownerEmail,
                        formState.customerEmail.value,
                        formState.customerAddress.value,
                        formState.tax.value,
                        formState.discount.value,
                        formState.instagram.value,
                        viewModel,
                        context.getString(R.string.tailor_digital_garments_design_study),
                        context.getString(R.string.pending)
                    )
                )
                // The toast shows right after the launch, before the coroutine finishes, so it
                // only reports that the order was handed off.
                Toast.makeText(context, context.getString(R.string.order_sent_to_server_for_processing), Toast.LENGTH_SHORT).show()
                // Pops the back stack up to and including DetailsScreen, so Back from the preview
                // does not return to this form.
                navController.navigate("PreviewScreen", NavigationLambda.popUpToDetailsScreen)
            }
        }
        // Independent of submission; dismissal goes through StateToggleAction and the buttons
        // through DiscardConfirmButton and DiscardDismissButton.
        if (formState.showDialog.value) {
            AlertDialog(
                onDismissRequest = StateToggleAction(formState, 6),
                confirmButton = { DiscardConfirmButton(formState, navController) },
                dismissButton = { DiscardDismissButton(formState) },
                title = DetailsDialogTexts.discardTitle,
                text = DetailsDialogTexts.discardText
            )
        }
        // An edit gets a plain text button, a new order a filled button in the primary colors.
        if (isEditMode) {
            TextButton(onClick = StateToggleAction(formState, 8), content = AccountCardContent.textButtonContent)
        } else {
            Button(
                onClick = StateToggleAction(formState, 4),
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = AccountCardContent.submitButtonContent
            )
        }
    }
}
