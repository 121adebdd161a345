package app.details

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.welralix.oms.R

/*
 * The order form's dialogs: leaving with unsaved edits (DetailsAppBarActions) and why the app asks
 * to post notifications (ShowRationaleDialog).
 */

/** Titles and texts of the discard dialog. */
object DetailsDialogTexts {
    val discardTitle: @Composable () -> Unit = { Text(stringResource(R.string.details_discard_title)) }
    val discardText: @Composable () -> Unit = { Text(stringResource(R.string.details_discard_text)) }
}

/** Leaves the form without saving. */
@Composable
fun DiscardConfirmButton(formState: DetailsFormState, navController: NavController) {
    TextButton(onClick = {
        formState.showDialog.value = false
        navController.navigateUp()
    }) { Text(stringResource(R.string.details_discard)) }
}

/** Stays on the form. */
@Composable
fun DiscardDismissButton(formState: DetailsFormState) {
    TextButton(onClick = StateToggleAction(formState, 7)) { Text(stringResource(R.string.cancel)) }
}

@Composable
fun RationaleTitleText(context: Context) {
    Text(context.getString(R.string.details_notification_title))
}

@Composable
fun RationaleMessageText(context: Context) {
    Text(context.getString(R.string.details_notification_text))
}

/** Asks for the notification permission again and closes the dialog. */
@Composable
fun RationaleConfirmButton(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onDismissRequest: () -> Unit,
    context: Context,
) {
    Button(onClick = {
        onDismissRequest()
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }) { Text(context.getString(R.string.details_notification_allow)) }
}

@Composable
fun RationaleDismissButton(onDismissRequest: () -> Unit, context: Context) {
    TextButton(onClick = onDismissRequest) { Text(context.getString(R.string.cancel)) }
}

/** The order form's delete confirmation (ViewUtilsCompat.DetailShowDialogDelete). */
@Composable
fun detailShowDialogDelete(
    detailState: DetailsFormState,
    viewModel: app.viewmodel.OrderViewModel,
    itemId: String?,
    context: Context,
    navController: NavController,
) = app.ui.compat.ViewUtilsCompat.DetailShowDialogDelete(detailState, viewModel, itemId, context, navController)
