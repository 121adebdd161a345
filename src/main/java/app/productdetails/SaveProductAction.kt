/*
 * Holds the two commit actions for the product screen. DeleteProductAction deactivates the
 * product, while SaveProductAction writes the edited fields. Each starts its work on the IO
 * dispatcher, then shows a toast and leaves the screen without waiting for that work to finish.
 */
package app.productdetails

import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.welralix.oms.R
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
        // DeactivateProduct itself serves as the coroutine body, so it runs in the view model's
        // scope.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = DeactivateProduct(viewModel, productId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        android.widget.Toast.makeText(context, 2131755610, android.widget.Toast.LENGTH_SHORT).show()
        navController.navigateUp()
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
        // The fields are copied before launch, so the coroutine saves the values from the moment
        // of confirmation even if they change later.
        val name = state.name.value
        val unit = state.unit.value
        val group = state.group.value
        val price = state.price.value.ifEmpty { "0" }
        val isEnabled = state.isEnabled.value
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A blank group, such as " ", is saved as "Default"; an empty price has already been
            // turned into "0".
            InsertProducts(
                productId, name, unit,
                if (group.isBlank()) {
                    "Default"
                } else {
                    group
                }, price, isEnabled, viewModel
            ).invoke() }
        android.widget.Toast.makeText(context, R.string.product_mod, android.widget.Toast.LENGTH_SHORT).show()
        navController.navigateUp()
        state.setConfirmDialogVisible(false)
    }
}
