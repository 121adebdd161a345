package app.screens.customer_details

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.customer.CustomerData
import app.customerdetails.ui.CustomerDetailsAppBarContent
import app.customerdetails.ui.CustomerFormState
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/** Title of the customer details screen: editing an existing customer or adding a new one. */
@Composable
fun CustomerDetailsTitle(isEditing: Boolean) {
    Text(stringResource(if (isEditing) R.string.customer_details_edit_title else R.string.customer_details_add_title))
}

/** Back arrow of the customer details screen; [mirrored] flips it. */
@Composable
fun CustomerDetailsNavigationIcon(onBack: () -> Unit, mirrored: Boolean) {
    IconButton(onClick = onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}

/**
 * Actions of the customer details screen: an existing customer ([customerId] set while
 * [isEditing]) gets a delete button, which raises the form's delete dialog; then the save or add
 * button with its checks, dialogs and writes (app.customerdetails.ui.CustomerDetailsAppBarContent).
 */
@Composable
fun RowScope.CustomerDetailsActions(
    formState: CustomerFormState,
    customers: List<*>,
    customerId: String?,
    isEditing: Boolean,
    context: Context,
    store: StoreData,
    viewModel: OrderViewModel,
    navController: NavController,
) {
    if (isEditing && !customerId.isNullOrEmpty()) {
        IconButton(onClick = { formState.showDeleteDialog.value = true }) {
            Icon(Icons.Default.Delete, contentDescription = "Delete")
        }
    }
    @Suppress("UNCHECKED_CAST")
    CustomerDetailsAppBarContent(
        formState, customers as List<CustomerData>, customerId.orEmpty(), isEditing, 0, context, store, viewModel, navController
    ).invoke(this)
}
