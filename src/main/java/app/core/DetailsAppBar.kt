package app.core

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import app.customerdetails.ui.DialogDismissAction
import app.details.DetailsAppBarActions
import app.details.DetailsAppBarBackIcon
import app.details.DetailsFormState
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/**
 * Top bar of the order form: back (through [dialogDismissAction], which asks first when the form
 * was edited), the title, new or edited order ([showDetails]) over the signed-in user's name, and
 * the submit button (DetailsAppBarActions) for the store [settingsDataStore]. A new order's status
 * is written in Persian when the app shows Persian; an edit saves the order the preview opened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsAppBar(
    isTablet: Boolean,
    navController: NavController,
    showDetails: Boolean,
    detailsState: DetailsFormState,
    productState: OrderViewModel,
    displayName: String,
    context: Context,
    settingsDataStore: StoreData,
    dialogDismissAction: DialogDismissAction,
) {
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val isPersian = context.resources.configuration.locales[0].language == "fa"
    TopAppBar(
        title = {
            Column {
                Text(stringResource(if (showDetails) R.string.details_edit_title else R.string.details_new_title))
                if (displayName.isNotEmpty()) {
                    Text(displayName, style = MaterialTheme.typography.labelSmall)
                }
            }
        },
        navigationIcon = { IconButton(onClick = dialogDismissAction) { DetailsAppBarBackIcon(rtl).invoke() } },
        actions = {
            DetailsAppBarActions(
                detailsState, showDetails, settingsDataStore, context, productState, isPersian, navController,
                productState.currentOrderId.value ?: "",
            ).invoke(this)
        },
    )
}
