/*
 * Picks which bottom sheet body to draw inside a ColumnScope from the integer mode, and casts the
 * shared ctx state to the type that body expects. Mode 0 draws the customer filters, 1 the product
 * filters, and any other value the product details sheet.
 */
package customer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.settings.StoreData
import app.productdetails.ProductDetailsState
import app.productlist.DialogState
import app.productlist.ProductBottomSheetFilters
import app.utils.AppUtils.Companion.ProductDetailsBottomSheet as productDetailsBottomSheet
import app.viewmodel.OrderViewModel

class BottomSheetContent(
    private val mode: Int,
    private val viewModel: OrderViewModel,
    private val onApply: StoreData,
    private val ctx: MutableState<Any>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        when (mode) {
            // Each cast throws ClassCastException if ctx.value holds another type, so mode and ctx
            // must be set together.
            0 -> CustomerBottomSheetFilters(ctx.value as CustomerState, viewModel, onApply)
            1 -> ProductBottomSheetFilters(ctx.value as DialogState, viewModel, onApply)
            else -> productDetailsBottomSheet(ctx.value as ProductDetailsState, viewModel, onApply)
        }
    }
}
