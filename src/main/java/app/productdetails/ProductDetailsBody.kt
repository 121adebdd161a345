/*
 * Lays out the product details screen as a lazy column inside a box that takes the caller's
 * content padding and fills the remaining space. Every argument except the padding passes
 * unchanged to productDetailsItems, which builds the list's items.
 */
package app.productdetails

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.product.ProductData
import app.model.settings.StoreData
import kotlin.jvm.internal.Ref

@Composable
fun ProductDetailsBody(context: Context, isEnabled: Boolean, formState: MutableState<ProductDetailsState>, fieldRef: Ref.BooleanRef, storeData: StoreData, products: State<List<ProductData>>, productAdapter: State<Any?>, navArgs: State<Any?>, contentPadding: PaddingValues) {
    // Padding is applied before fillMaxSize, so the inset is taken out first and the column fills
    // what is left.
    Box(modifier = Modifier
        .padding(contentPadding)
        .fillMaxSize()) { LazyColumn(content = productDetailsItems(context, isEnabled, formState, fieldRef, storeData, products, productAdapter, navArgs)) }
}
