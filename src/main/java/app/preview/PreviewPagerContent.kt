/*
 * Renders one page of the preview pager: the page index picks one of four screen composables, and
 * each one gets the current values of the shared State holders. Every branch reads titleState,
 * context and enabled, so they reach all pages. In the other branches, each page reads only the
 * states it needs. Because a State's value is read during composition, only the selected page
 * recomposes when one of its states changes. PageCountProvider returns 4, which matches the four
 * branches here.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.message.step.MessageStepLambda
import app.model.settings.StoreData
import app.order.OrderData
import app.viewmodel.OrderViewModel

/**
 * Emitted UI for a single page in the [HorizontalPager][androidx.compose.foundation.pager.HorizontalPager].
 *
 * Pages 0 to 3 have content; any other index leaves the page empty.
 */
@Composable
fun PreviewPagerContent(
    pageState: Int,
    titleState: State<String>,
    uiStateHolder: State<OrderData>,
    itemsState: State<List<OrderItems>>,
    flagState: State<Boolean>,
    context: Context,
    settingsState: State<StoreData>,
    navController: NavController,
    previewData: OrderViewModel,
    selectedState: MutableState<Int?>,
    nameState: State<String>,
    enabled: Boolean,
    typeState: State<String>,
    priceState: State<String>,
    colorState: State<String>,
    subtitleState: State<String>,
    sizeState: State<String>,
    shareState: State<String>,
    extraState: MutableState<String?>,
    codeState: State<String>,
    title: String,
) {
    // The 16dp horizontal padding applies to every page, so each screen gets the same side
    // margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The when has no else branch, so an index outside 0..3 emits only the empty Box. For
            // example, page 4 would show a blank page.
            when (pageState) {
                0 -> previewProductScreen(
                    context = context,
                    title = titleState.value,
                    previewData = previewData,
                    navController = navController,
                    enabled = enabled,
                )

                // This MessageStepLambda gets the State holders themselves rather than their
                // values, including the mutable selectedState. A new instance is built on each
                // recomposition of this page.
                1 -> orderStatus(
                    orderId = titleState.value,
                    orderViewModel = previewData,
                    isEditable = enabled,
                    flagState.value,
                    steps = itemsState.value,
                    context = context,
                    order = uiStateHolder.value,
                    selectedItemStore = settingsState.value,
                    messageStep = MessageStepLambda(previewData, itemsState, selectedState, titleState),
                )

                // Most arguments here are positional, so the order of flagState.value and enabled
                // must match the callee's parameter order.
                2 -> previewPaymentsScreen(
                    context,
                    name = titleState.value,
                    previewData,
                    navController,
                    flagState.value,
                    enabled
                )

                // The hold argument takes the plain title parameter, while usage takes
                // titleState.value. The preview argument comes from extraState, whose value may be
                // null.
                3 -> previewOtherDetails(
                    context = context,
                    name = nameState.value,
                    subtitle = subtitleState.value,
                    ages = codeState.value,
                    detail = typeState.value,
                    usage = titleState.value,
                    enabled = enabled,
                    unit = priceState.value,
                    hold = title,
                    age = colorState.value,
                    sizes = sizeState.value,
                    extraNotes = shareState.value,
                    preview = extraState.value
                )
            }
        }
    }
}
