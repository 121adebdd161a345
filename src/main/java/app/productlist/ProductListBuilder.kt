/*
 * Fills a LazyList with product content. When the list is null or empty it adds exactly one
 * placeholder item; otherwise it adds one item per product. Each product item is rendered by a
 * ProductListItemContent that gets the shared view model, navigation, sheet states and cart state.
 * The secondary constructor reorders its arguments into the primary one.
 */
package app.productlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.model.settings.StoreData
import app.product.ProductData
import app.viewmodel.OrderViewModel
import app.billing.CartUiState
import customer.ui.ListItemAccessor

/**
 * Builds the LazyList content: one placeholder item if the list is null or empty,
 * or one composable per product item.
 */
internal class ProductListBuilder(
    private val products: List<ProductData>?,
    private val showEmptyState: Boolean,
    private val columns: Int,
    private val listState: StoreData,
    private val isGrid: Boolean,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val isSheetVisible: MutableState<Boolean>,
    private val selectedName: MutableState<String>,
    private val selectedCode: MutableState<String>,
    private val selectedPrice: MutableState<String>,
    private val userState: State<Boolean>,
    private val cartState: State<CartUiState?>
) : (LazyListScope) -> Unit {
    /** ProductListContent's call form. */
    constructor(
        sortMode: Int, repository: StoreData, context: Context, selectedItem: MutableState<Boolean>,
        expanded: MutableState<String>, pagerState: MutableState<String>, searchState: MutableState<String>,
        sortKey: State<Boolean>, pageState: State<CartUiState?>, navController: NavController,
        groupedDataList: List<ProductData>?, actions: OrderViewModel, showPrices: Boolean, showHeader: Boolean,
    ) : this(
        groupedDataList, showPrices, sortMode, repository, showHeader, actions, navController, context,
        selectedItem, expanded, pagerState, searchState, sortKey, pageState,
    )

    override fun invoke(scope: LazyListScope) {
        // The two conditions are exact opposites, so each call adds either the single placeholder
        // or the product items, never both.
        if (products == null || products.isEmpty()) {
            scope.item {
                // columns goes in as the placeholder's second argument, flags.
                LoadingItemContent(showEmptyState, columns).invoke(this)
            }
        }
        if (products != null && products.isNotEmpty()) {
            // A null key keys the items by position, and ListItemAccessor, given the product list,
            // supplies the content type; three products give indexes 0 to 2. Arguments are passed
            // by position, so showEmptyState fills the item's isGrid slot and isGrid fills its
            // isSelectable slot.
            scope.items(products.size, null, ListItemAccessor(8, products)) { index ->
                ProductListItemContent(
                    products, listState, showEmptyState, isGrid, columns, viewModel,
                    navController, context, isSheetVisible, selectedName,
                    selectedCode, selectedPrice, userState, cartState
                ).invoke(this, index)
            }
        }
    }
}
