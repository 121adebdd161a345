package app.productlist

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.product.ProductData
import app.viewmodel.OrderViewModel
import app.billing.CartUiState

/**
 * Product click handler: in add mode shows the sheet and copies the product's fields into it;
 * otherwise opens the product details screen when either state allows it, else shows a message.
 */
internal class ProductClickHandler(
    private val isAddRequest: Boolean,
    private val product: ProductData,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val isSheetVisible: MutableState<Boolean>,
    private val productName: MutableState<String>,
    private val productCode: MutableState<String>,
    private val productPrice: MutableState<String>,
    private val isLoading: State<Boolean>,
    private val cartUiState: State<CartUiState?>
) : () -> Unit {
    /**
     * Add mode is checked first, so it wins whatever the loading and cart states are.
     */
    override fun invoke() {
        if (isAddRequest) {
            isSheetVisible.value = true
            productName.value = product.name
            productCode.value = product.unit
            productPrice.value = product.price
        } else if (isLoading.value || cartUiState.value?.canManageProducts == true) {
            // The id is stored before navigating so that the details screen can read it.
            viewModel.selectedProductId.value = product.id
            navController.navigate("ProductDetailsScreen")
        } else {
            // Reached only when neither isLoading nor canManageProducts is true.
            android.widget.Toast.makeText(context, 2131755665, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
