/*
 * Routes delete-dialog content to one of three helpers, for customer, details or product state,
 * chosen by mode.
 */
package app.customerdetails.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.details.DetailsFormState
import app.details.detailShowDialogDelete
import app.productdetails.ProductDetailShowDialogDelete
import app.productdetails.ProductDetailsState
import app.utils.AppUtils.Companion.CustomerDetailShowDialogDelete as customerDetailShowDialogDelete
import app.viewmodel.OrderViewModel

@Composable
fun CustomerScreenContent(
    state: Any,
    viewModel: OrderViewModel,
    id: String,
    context: Context,
    navController: NavController,
    mode: Int
) {
    // state is untyped, so it must match the mode: CustomerFormState for 0, DetailsFormState for 1
    // and ProductDetailsState for any other value; a mismatch throws ClassCastException at the
    // cast.
    when (mode) {
        0 -> customerDetailShowDialogDelete(state as CustomerFormState, viewModel, id, context, navController)
        1 -> detailShowDialogDelete(state as DetailsFormState, viewModel, id, context, navController)
        else -> ProductDetailShowDialogDelete(state as ProductDetailsState, viewModel, id, context, navController)
    }
}
