/*
 * Builds the content of the product details lazy list: the form item followed by a footer item.
 */
package app.productdetails

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.product.ProductData
import app.model.settings.StoreData
import kotlin.jvm.internal.Ref

/**
 * Returns a LazyListScope extension lambda instead of emitting items, so LazyColumn can pass it as
 * its content.
 */
fun productDetailsItems(context: Context, isEnabled: Boolean, formState: MutableState<ProductDetailsState>, fieldRef: Ref.BooleanRef, storeData: StoreData, products: State<List<ProductData>>, productAdapter: State<Any?>, navArgs: State<Any?>) = fun LazyListScope.() {
    item { ProductDetailsItem(context, isEnabled, formState, fieldRef, storeData, products, productAdapter, navArgs) }
    // The footer is added after the form, so it sits below it in the list.
    item(content = ButtonContentSlots.footerItem)
}
