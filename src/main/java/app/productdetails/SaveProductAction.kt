package app.productdetails

import android.content.Context
import androidx.navigation.NavController
import d2.C_2
import d2.L_2
import app.viewmodel.DeactivateProduct
import app.viewmodel.InsertProducts
import app.viewmodel.OrderViewModel
import androidx.lifecycle.viewModelScope

internal class DeleteProductAction(
    private val viewModel: OrderViewModel,
    private val productId: String,
    private val context: Context,
    private val navController: NavController,
    private val state: ProductDetailsState
) : Function0<Unit> {
    override fun invoke() {
        C_2.v(viewModel.viewModelScope, L_2.b, 0, DeactivateProduct(viewModel, productId, null), 2)
        android.widget.Toast.makeText(context, 2131755610, 0).show()
        navController.navigateUp()
        // The sheet is hidden only after deactivation is started, the message is shown and
        // navigation back is requested.
        state.sheetVisible.value = false
    }
}

internal class SaveProductAction(
    private val viewModel: OrderViewModel,
    private val productId: String,
    private val state: ProductDetailsState,
    private val context: Context,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // Each field is read once here, so edits made after the click do not change what is saved.
        val name = state.name.value
        val unit = state.unit.value
        val group = state.group.value
        // An empty price is saved as "0", not as an empty string.
        val price = state.price.value.ifEmpty { "0" }
        val isEnabled = state.isEnabled.value
        C_2.v(
            viewModel.viewModelScope, L_2.b, 0,
            InsertProducts(
                null,
                productId, name, unit,
                if (b2.j_2.t0(group)) {
                    "Default"
                } else {
                    group
                }, price, viewModel, isEnabled
            ), 2
        )
        android.widget.Toast.makeText(context, R.string.product_mod, 0).show()
        navController.navigateUp()
        // The confirm dialog is closed last, after navigation back has already been requested.
        state.setConfirmDialogVisible(false)
    }
}
