/*
 * Gathers every value the preview screen needs and, when invoked as a composable, lays them out in
 * a Material 3 Scaffold. The top bar slot builds a PreviewTopBar from the view model, navigation,
 * intro flag, page and index states, the two activity result launchers and the content state, then
 * calls it. The body slot builds a PreviewScreenContent from the remaining values plus the shared
 * ones and calls it with the scaffold's inner padding. Because indexState, viewModel,
 * navController, showIntro, startIndex and context reach both parts as the same objects, a change
 * written to indexState from one part is read by the other on recomposition.
 */
package app.preview

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowCaseScope
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Within this class each constructor value is only held and forwarded, and no state of its own is
 * kept, so the State and MutableState objects stay with whoever created them and their current
 * values are read inside the child composables rather than here.
 */
class IntroScaffoldContent(
    val viewModel: OrderViewModel,
    val navController: NavController,
    val showIntro: Boolean,
    val pageState: MutableState<Int?>,
    val indexState: MutableState<Int>,
    val startIndex: Int,
    val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    val pickerLauncher: ManagedActivityResultLauncher<*, *>,
    val contentState: MutableState<String?>,
    val context: Context,
    val textState: MutableState<String>,
    val pagesState: State<PageCache>,
    val pageCount: Int,
    val progressState: State<String?>,
    val itemsState: State<List<OrderItemWithProduct>>,
    val totalState: State<Double>,
    val title: String,
    val priceState: State<Double>,
    val discountState: State<Double>,
    val activity: MainActivity,
    val selectedState: State<String?>,
    val visibleState: State<Boolean>,
    val labels: Map<*, *>,
    val config: s0.h_2,
    val scope: CoroutineScope,
    val enabledState: State<Boolean>,
    val loadingState: State<Boolean>,
    val fileName: String,
    val markState: State<AppColors?>,
    val rangeState: State<Boolean>,
    val sizeState: State<Size?>,
    val dialogState: MutableState<InlineField?>,
    val shareState: State<Boolean>,
    val colorState: State<Color?>,
    val alphaState: State<Float>,
    val widthState: State<Float>,
    val heightState: State<Float>,
    val fieldState: State<Boolean>,
    val filterState: State<DpadFilter?>,
    val sortState: State<String?>,
    val resultState: MutableState<OrderItem?>,
) {
    // The invoke operator lets an instance be called like a composable function, so a caller
    // writes instance(scope) inside the intro showcase, and it must run from within a composition.
    @Composable
    operator fun invoke(content: IntroShowCaseScope) {
        // Both slot lambdas create their child objects each time the slot composes, so the
        // children always get the current constructor values, and the body receives the padding
        // that keeps it clear of the top bar.
        Scaffold(
            topBar = {
                val it = PreviewTopBar(
                    viewModel = viewModel,
                    navController = navController,
                    showIntro = showIntro,
                    pageState = pageState,
                    indexState = indexState,
                    startIndex = startIndex,
                    permissionLauncher = permissionLauncher,
                    pickerLauncher = pickerLauncher,
                    contentState = contentState,
                    context = context,
                )
                it()
            },
            content = { padding ->
                val it = PreviewScreenContent(
                    textState = textState,
                    pagesState = pagesState,
                    pageCount = pageCount,
                    showIntro = showIntro,
                    progressState = progressState,
                    viewModel = viewModel,
                    navController = navController,
                    itemsState = itemsState,
                    context = context,
                    totalState = totalState,
                    title = title,
                    priceState = priceState,
                    discountState = discountState,
                    indexState = indexState,
                    activity = activity,
                    startIndex = startIndex,
                    selectedState = selectedState,
                    visibleState = visibleState,
                    labels = labels,
                    config = config,
                    scope = scope,
                    enabledState = enabledState,
                    loadingState = loadingState,
                    fileName = fileName,
                    markState = markState,
                    rangeState = rangeState,
                    sizeState = sizeState,
                    dialogState = dialogState,
                    shareState = shareState,
                    colorState = colorState,
                    alphaState = alphaState,
                    widthState = widthState,
                    heightState = heightState,
                    fieldState = fieldState,
                    filterState = filterState,
                    sortState = sortState,
                    resultState = resultState,
                )
                it(padding)
            },
        )
    }
}
