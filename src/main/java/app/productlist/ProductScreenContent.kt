/*
 * Lays out the product screen as a Material 3 scaffold and hands its captured values to three
 * helpers: a top bar, a floating action button and the list content. The constructor only stores
 * values. All work happens when the composable invoke runs, which builds fresh helper objects on
 * each composition and calls them at once. State holders such as textState and topBarToggle are
 * passed by reference, so the helpers that receive them read and write the same objects. textState
 * also decides whether the button is shown. sharedFlag, navController and context reach all three
 * helpers.
 */
package app.productlist

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.welralix.oms.MainActivity
import androidx.compose.animation.AnimatedVisibility
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/**
 * The opt-in is needed because BottomSheetScaffoldState is marked as an experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ProductScreenContent(val sharedFlag: Boolean, val coroutineScope: CoroutineScope, val drawerState: DrawerState, val navController: NavController, val topBarFlag: Boolean, val topBarToggle: MutableState<DialogState>, val textState: MutableState<Boolean>, val number: Int, val bottomSheetState: BottomSheetScaffoldState, val firstLauncher: () -> Unit, val secondLauncher: () -> Unit, val topBarState: MutableState<android.graphics.pdf.PdfDocument?>, val context: Context, val fabFlag: Boolean, val columnScope: ColumnScope, val viewModel: OrderViewModel, val firstSharedState: State<Boolean>, val secondSharedState: State<app.billing.CartUiState?>, val contentState: MutableState<Int>, val items: List<String>, val activity: MainActivity, val entries: List<app.product.ProductData>, val firstContentValue: State<Boolean>, val entryMap: Map<String, List<app.product.ProductData>>, val secondContentValue: State<List<app.product.ProductData>>, val store: StoreData, val firstContentState: MutableState<Boolean>, val secondContentState: MutableState<String>, val thirdContentState: MutableState<String>, val fourthContentState: MutableState<String>) {
    @Composable
    operator fun invoke(modifier: PaddingValues) {
        // The button slot draws nothing when fabFlag is true. Otherwise the button animates in
        // while booleanValueOf(textState) is false and out while it is true, and the
        // AnimatedVisibility scope is passed on as this. The scaffold's inner padding goes to the
        // list content so that it is laid out clear of the top bar.
        Scaffold(topBar = { ProductScreenContentLambda(sharedFlag, coroutineScope, drawerState, navController, topBarFlag, topBarToggle, textState, bottomSheetState, firstLauncher, secondLauncher, topBarState, context)() }, floatingActionButton = { if (!fabFlag) columnScope.AnimatedVisibility(visible = !booleanValueOf(textState)) { ProductFabContent(columnScope, viewModel, navController, context, firstSharedState, secondSharedState, sharedFlag).invoke(this) } }, content = { padding -> ProductListContent(contentState, items, textState, activity, context, entries, viewModel, topBarFlag, number, firstContentValue, sharedFlag, coroutineScope, entryMap, topBarToggle, secondContentValue, store, navController, firstContentState, secondContentState, thirdContentState, fourthContentState, firstSharedState, secondSharedState)(padding) })
    }
}
