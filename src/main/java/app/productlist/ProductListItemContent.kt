/*
 * Renders one product row of the lazy list. It looks up the product at the given index and passes
 * it to ProductItem with the store currency and a full-size modifier. The click callback is a
 * ProductClickHandler whose add-mode flag is isSelectable, so that one flag controls both
 * ProductItem and the click behavior.
 */
package app.productlist

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.model.settings.StoreData
import app.product.ProductData
import app.viewmodel.OrderViewModel
import app.billing.CartUiState

/**
 * Single item in the LazyList: delegates rendering to [ProductItem] composable.
 */
internal class ProductListItemContent(
    private val products: List<ProductData>,
    private val listState: StoreData,
    private val isGrid: Boolean,
    private val isSelectable: Boolean,
    private val columns: Int,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val isSheetVisible: MutableState<Boolean>,
    private val selectedName: MutableState<String>,
    private val selectedCode: MutableState<String>,
    private val selectedPrice: MutableState<String>,
    private val userState: State<Boolean>,
    private val cartState: State<CartUiState?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from the list's items call, so it stays within 0 until products.size; an
        // index out of that range would throw.
        val product = products[index]
        // The currency is read from the StoreData on each composition.
        val currency = listState.currency
        val modifier = Modifier.fillMaxSize()
        ProductItem(
            currency, isGrid, isSelectable, product, modifier,
            ProductClickHandler(
                isSelectable, product, viewModel, navController, context,
                isSheetVisible, selectedName, selectedCode, selectedPrice,
                userState, cartState
            )
        )
    }
}
