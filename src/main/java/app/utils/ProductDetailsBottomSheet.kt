package app.utils

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.settings.StoreData
import app.productdetails.DeleteButtonContentRow
import app.productdetails.ProductBottomSheet
import app.productdetails.ProductDetailsState
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/** The product details sheet (customer.ui.BottomSheetContent, mode 2): its delete button asks to deactivate the product. */
@Composable
fun productDetailsBottomSheet(state: ProductDetailsState, viewModel: OrderViewModel?, store: StoreData) {
    ProductBottomSheet(stringResource(R.string.product_details), true) {
        Button(onClick = { state.deleteDialogVisible.value = true }, content = DeleteButtonContentRow)
    }
}
