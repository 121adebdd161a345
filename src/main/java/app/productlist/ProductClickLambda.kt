/*
 * Click handler that opens the product details screen when allowed, first clearing the selected
 * product id in the OrderViewModel, and otherwise shows a short toast.
 */
package app.productlist

import android.content.Context
import android.widget.Toast.LENGTH_SHORT
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.CartUiState
import app.viewmodel.OrderViewModel

internal class ProductClickLambda(private val viewModel : OrderViewModel,
                                 private val navHostController : NavController,
                                 private val context : Context,
                                 private val state: State<Boolean>,
                                 private val userState: State<CartUiState?>,
) : () -> Unit {
    override fun invoke() {
        // Navigation happens if either flag allows it. Otherwise a short toast shows
        // R.string.any_mode.
        if (state.value || userState.value?.canManageProducts == true) {
            // The literal text "null" is stored, not a null reference, before the navigate call.
            viewModel.selectedProductId.value = "null"
            navHostController.navigate("ProductDetailsScreen")
        } else {
            android.widget.Toast.makeText(context, R.string.any_mode, LENGTH_SHORT).show()
        }
    }
}
