/*
 * Renders the product screen's action button and drives the save, add and delete flows from
 * ProductDetailsState. The button triggers validation, which raises the confirm flag. On the next
 * composition, edit mode shows a confirmation dialog wired to SaveProductAction, while add mode
 * inserts the product at once. The delete flag shows a dialog wired to DeleteProductAction.
 */
package app.productdetails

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
import app.billing.AppConstants
import app.core.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.InsertProductWithUuid
import app.viewmodel.OrderViewModel
import com.parse.ParseUser

internal class ProductDetailsTopAppBarContent(
    private val state: ProductDetailsState,
    private val isEditMode: Boolean,
    private val productIndex: Int,
    private val store: StoreData,
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val navController: NavController,
    private val productId: String
) {
    @Composable
    operator fun RowScope.invoke() {
        if (state.confirmDialogVisible.value) {
            // Without a signed-in user, the flag is cleared and composition returns early, so
            // neither the dialog nor the button is drawn on this pass.
            if (ParseUser.getCurrentUser() == null) {
                // No signed-in user: close the dialog and draw nothing else
                state.setConfirmDialogVisible(false)
                return
            } else if (isEditMode) {
                // Confirming runs SaveProductAction; dismissing runs action code 2, which only
                // hides the dialog.
                CommonUtils.ProductConfirmationDialogForSave(
                    SaveProductAction(
                        viewModel,
                        productId, state,
                        context, navController
                    ),
                    remember(state) { ProductDetailsDialogAction(state, 2) }
                )
            } else {
                // Add mode skips the dialog, and clearing the flag first keeps a later
                // recomposition from launching a second insert.
                state.setConfirmDialogVisible(false)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The fields are read when the IO coroutine runs. An empty price is sent as
                    // "0", and the group is passed unchanged.
                    InsertProductWithUuid(
                        state.group.value,
                        store.id, state.price.value.ifEmpty { "0" },
                        state.name.value, state.unit.value, viewModel,
                        state.isEnabled.value
                    ).invoke() }
                // The toast and the navigation happen at once and do not wait for the insert to
                // finish.
                Toast.makeText(
                    context,
                    context.getString(R.string.product_add),
                    Toast.LENGTH_SHORT
                ).show()
                navController.navigateUp()
            }
        }

        if (state.deleteDialogVisible.value) {
            ProductDeleteDialog(state, DeleteProductAction(viewModel, productId, context, navController, state))
        }
        val shape = RoundedCornerShape(AppConstants.largeSpacing)
        val colors = ButtonDefaults.buttonColors(
            containerColor = AppConstants.colorSuccess,
            contentColor = Color.White
        )
        // Codes 5 and 1 both reach the dialog action's default branch. For example, with name ""
        // and unit "kg", nameError becomes true and no dialog opens.
        if (isEditMode) Button(
            onClick = remember(state) {
                ProductDetailsDialogAction(
                    state,
                    5
                )
            },
            shape = shape, colors = colors,
            content = ProductDetailsButtonContents.editContent
        ) else Button(
            onClick = remember(state) {
                ProductDetailsDialogAction(
                    state,
                    1
                )
            },
            shape = shape, colors = colors,
            content = ProductDetailsButtonContents.addContent
        )
    }

}
