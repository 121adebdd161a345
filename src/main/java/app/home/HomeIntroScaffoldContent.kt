/*
 * Builds the home screen as a bottom sheet scaffold. The sheet holds HomeBottomSheetContent, and
 * the body holds HomeScaffoldContent2. The long list of state holders is split between those two
 * parts, and the function adds no state of its own. The sheet gets the view model, the store and
 * the title, subtitle, badge and count states. The body gets everything else, plus store and
 * subtitleState again. As an IntroShowCaseScope extension, it must be called inside that scope.
 */
package app.home

import android.content.Context
import android.util.Log
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.canopas.lib.showcase.IntroShowCaseScope
import com.canopas.lib.showcase.IntroShowcaseState
import app.billing.CartUiState
import app.customer.CustomerData
import app.model.settings.StoreData
import app.order.OrderData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the home scaffold in a bottom sheet holding the sort and group sheet. As an IntroShowCaseScope
 * extension, it can only be called inside that scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntroShowCaseScope.HomeIntroScaffoldContent2(
    scaffoldState: BottomSheetScaffoldState,
    viewModel: OrderViewModel,
    store: StoreData,
    titleState: State<Boolean>,
    subtitleState: State<String>,
    badgeState: State<Boolean>,
    countState: State<String>,
    itemsMapState: MutableState<Map<String, List<OrderData>>>,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    showDrawer: Boolean,
    topBarState: MutableState<String>,
    selectedTab: Int,
    showFab: Boolean,
    dialogState: MutableState<Boolean>,
    introState: IntroShowcaseState,
    fabMenuState: MutableState<Int>,
    navController: NavController,
    context: Context,
    fabTextState: MutableState<Boolean>,
    uiState: State<Boolean>,
    fabIconState: MutableState<Boolean>,
    fabBadgeState: MutableState<Boolean>,
    fabCountState: State<CartUiState?>,
    contentState: MutableState<Long>,
    searchState: MutableState<String>,
    filterState: MutableState<Float>,
    sortState: MutableState<Float>,
    pageState: MutableState<Color>,
    highlightColor: Color,
    contentScope: CoroutineScope,
    listState: MutableState<Int>,
    accentColor: Color,
    productsState: State<Int>,
    categoriesState: State<Float>,
    countsState: State<List<*>>,
    totalState: State<Boolean>,
    preferences: Map<String, String>,
    loadingState: State<String>,
    errorState: State<String>,
    messageState: State<Boolean>,
    tabsState: State<List<CustomerData>>,
) {
    // Writes a fixed debug log entry each time this function body runs, on first composition and
    // on every recomposition.
    Log.d("xxxxxxxxxx", "x7")

    // HomeBottomSheetContent's result is invoked directly with this sheet's ColumnScope receiver
    // and the current composer, so its content is drawn inside the sheet. Because sheetPeekHeight
    // is 0, none of the sheet shows while it is partially expanded. It stays out of view until
    // something expands it through scaffoldState.
    BottomSheetScaffold(
        sheetContent = {
            HomeBottomSheetContent(
                viewModel,
                store,
                titleState,
                subtitleState,
                badgeState,
                countState
            ).invoke(this, currentComposer, 0)
        },
        scaffoldState = scaffoldState,
        // define how much is visible
        sheetPeekHeight = 0.dp,
        sheetContainerColor = MaterialTheme.colorScheme.surface
    ) {
        // The body is given the same scaffoldState that drives the sheet around it. This lets code
        // inside the body expand or collapse that sheet. subtitleState is shared with the sheet,
        // so both parts read one value.
        HomeScaffoldContent2(
            itemsMapState,
            viewModel,
            coroutineScope,
            drawerState,
            showDrawer,
            topBarState,
            selectedTab,
            showFab,
            dialogState,
            introState,
            fabMenuState,
            navController,
            context,
            fabTextState,
            uiState,
            fabIconState,
            fabBadgeState,
            fabCountState,
            contentState,
            store,
            searchState,
            filterState,
            sortState,
            pageState,
            highlightColor,
            contentScope,
            listState,
            accentColor,
            productsState,
            categoriesState,
            countsState,
            totalState,
            preferences,
            loadingState,
            subtitleState,
            scaffoldState,
            errorState,
            messageState,
            tabsState
        )
    }
}
