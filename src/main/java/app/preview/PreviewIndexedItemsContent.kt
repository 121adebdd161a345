/*
 * Produces the per-index item content for a lazy list of order steps. Each step is paired with a
 * click handler from PreviewClickHandler and a second lambda from SmsActionLambda. The states
 * passed in are captured, so both lambdas read them when they run, not when they are built.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.db.storedata.StepsDataForOrder
import app.order.OrderData
import app.billing.CartUiState

/**
 * index must be within allItems, or the list lookup throws. expandedSteps, toggleExpansion and
 * expand fill the handler's selectOrder, showDialogValue and longPressEnabled slots, in that
 * order. font becomes disable, and isExpandedCondition becomes selected.
 */
internal fun PreviewIndexedItemsContent(
    allItems: List<StepsDataForOrder>,
    context: Context,
    font: Boolean,
    isExpandedCondition: Boolean,
    callingFrom: Int,
    expandedSteps: State<Boolean>,
    toggleExpansion: MutableState<Boolean>,
    expand: State<Boolean>,
    selectedIndex: MutableState<Int?>,
    updateNow: MutableState<Boolean?>,
    viewModel: OrderData,
    orderId: MutableState<String>,
    status1: Map<String, String>,
    textStyle: State<Boolean>,
    iconThreshold: State<CartUiState>
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val stepDataForOrderDetails = allItems[index]


        PreviewStepItem(
            context = context,
            step = stepDataForOrderDetails,
            disable = font,
            selected = isExpandedCondition,
            onClick = PreviewClickHandler(
                index,
                context,
                expandedSteps,
                toggleExpansion,
                expand,
                selectedIndex,
                updateNow,
            ),
            myString = SmsActionLambda(
                stepDataForOrderDetails,
                viewModel,
                orderId,
                status1,
                context,
                textStyle,
                iconThreshold
            )
        )

    }
