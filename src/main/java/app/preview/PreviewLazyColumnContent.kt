/*
 * Wires a product list into a LazyListScope. The list is read from state once per invocation and
 * handed to PreviewItemsContent, which builds each row's content.
 */
package app.preview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.order2.ProductOrderData

/**
 * count and the items list come from the same read, so every index passed to the row lambda is in
 * range, and an empty list adds no rows. A null key makes the lazy list key its rows by position.
 */
internal fun PreviewLazyColumnContent(
    itemsCondition: State<List<ProductOrderData>>,
    isExpandedCondition: Boolean,
    callingFrom: Int,
    flavourCondition1: State<Any?>,
    font: MutableState<Boolean>,
    selectedIndex: MutableState<String>,
    showDialogValue: MutableState<String>,
    selectedOrderData: MutableState<String>,
    showSelectQuantityBottomSheet: MutableState<String>,
    selectedQuantity: MutableState<String>,
    clickedItem: MutableState<Boolean>
) = { scope: LazyListScope ->

    val items = itemsCondition.value

    scope.items(
        count = items.size,
        key = null,
        itemContent = PreviewItemsContent(
            items,
            isExpandedCondition,
            callingFrom,
            flavourCondition1,
            font,
            selectedIndex,
            showDialogValue,
            selectedOrderData,
            showSelectQuantityBottomSheet,
            selectedQuantity,
            clickedItem
        )
    )
}
