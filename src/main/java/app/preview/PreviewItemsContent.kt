/*
 * Produces per-index content for a lazy list of products. Each product is rendered with
 * ProductItemPreview, and two lambdas built from the item and shared states are attached to it.
 */
package app.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.signup.AuthActionLambda
import app.order2.ProductOrderData

/**
 * flavourCondition1 must hold a non-null String whenever an item composes, because the cast to
 * String throws otherwise; that value is passed as currency. selectedIndex and selectedQuantity go
 * to both lambdas, so the two share the same state objects.
 */
internal fun PreviewItemsContent(
    items: List<ProductOrderData>,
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
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val item = items[index]
        val flavour = flavourCondition1.value as String


        ProductItemPreview(
            decimalZeroVisible = isExpandedCondition,
            currency = flavour,
            product = item,
            onClick = SmsActionLambda(
                item,
                font,
                selectedIndex,
                showDialogValue,
                selectedOrderData,
                showSelectQuantityBottomSheet,
                selectedQuantity
            ),
            authAction = AuthActionLambda(
                item,
                clickedItem,
                selectedIndex,
                selectedQuantity
            ),
        )
    }
