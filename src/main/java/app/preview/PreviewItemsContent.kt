package app.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import app.items.ProductItemClickHandler
import app.order2.ProductOrderData

/**
 * Builds the content for each row of a lazy list by looking up items[index]. items must be the
 * same list that gave the row count. flavourCondition1 must hold a non-null String, or the cast
 * throws. Each row gets its own handlers, bound to its item and to the shared state holders.
 */
internal fun PreviewItemsContent(
    items: List<ProductOrderData>,
    isExpandedCondition: Boolean,
    callingFrom: Int,
    flavourCondition1: State<Any?>,
    font: MutableState<FontFamily?>,
    selectedIndex: MutableState<Int?>,
    showDialogValue: MutableState<Boolean>,
    selectedOrderData: MutableState<ProductOrderData?>,
    showSelectQuantityBottomSheet: MutableState<Boolean?>,
    selectedQuantity: MutableState<Int?>,
    clickedItem: MutableState<ProductOrderData?>
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val item = items[index]
        val flavour = flavourCondition1.value as String


        ProductItemPreview(
            isExpandedCondition = isExpandedCondition,
            flavour = flavour,
            item = item,
            uiData = PreviewActionHandler(
                item,
                font,
                selectedIndex,
                showDialogValue,
                selectedOrderData,
                showSelectQuantityBottomSheet,
                selectedQuantity
            ),
            onItemClick = ProductItemClickHandler(
                item,
                clickedItem,
                selectedIndex,
                selectedQuantity
            ),
        )
    }
