/*
 * Shows the product FAB content inside the given column with an animated entry and exit, driven by
 * collapsedState: the content is visible while that state reads false. Nothing at all is drawn
 * when hideContent is true.
 */
package app.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.productlist.ProductFabContent
import app.productlist.booleanValueOf
import app.viewmodel.OrderViewModel

/**
 * Product list content that animates in and out of [columnScope] unless [hideContent] is set.
 */
class ProductListLambda(
    private val hideContent: Boolean,
    private val columnScope: ColumnScope,
    private val collapsedState: MutableState<Boolean>,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val itemsState: State<*>,
    private val filterState: State<*>,
    private val applyProductFilters: Boolean
) {
    @Composable
    operator fun invoke() {
        if (!hideContent) {
            // The untyped item and filter states are cast to the types ProductFabContent expects;
            // the cast is unchecked, so a wrongly typed state fails only where its value is read.
            columnScope.AnimatedVisibility(
                visible = !booleanValueOf(collapsedState),
                content = {
                    @Suppress("UNCHECKED_CAST")
                    ProductFabContent(
                    columnScope,
                    viewModel,
                    navController,
                    context,
                    itemsState as State<Boolean>,
                    filterState as State<app.billing.CartUiState?>,
                    applyProductFilters
                )(this) }
            )
        }
    }
}
