package app.home

import android.content.Context
import android.util.Log
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.intro.IntroScaffoldScope
import app.intro.IntroScaffoldState
import app.ui.intro.AppColors
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the home scaffold in a bottom sheet holding HomeSheetContent. As an IntroScaffoldScope
 * extension, it can only be called inside that scope.
 */
@Composable
fun IntroScaffoldScope.HomeIntroScaffoldContent2(
    scaffoldState: BottomSheetScaffoldState,
    viewModel: OrderViewModel,
    appColors: AppColors,
    titleState: State<*>,
    subtitleState: State<*>,
    badgeState: State<*>,
    countState: State<*>,
    itemsMapState: MutableState<Map<*, *>>,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    showDrawer: Boolean,
    topBarState: MutableState<*>,
    selectedTab: Int,
    showFab: Boolean,
    dialogState: MutableState<*>,
    introState: IntroScaffoldState,
    fabMenuState: MutableState<*>,
    navController: NavController,
    context: Context,
    fabTextState: MutableState<*>,
    uiState: State<*>,
    fabIconState: MutableState<*>,
    fabBadgeState: MutableState<*>,
    fabCountState: State<*>,
    contentState: MutableState<*>,
    searchState: MutableState<*>,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    pageState: MutableState<*>,
    highlightColor: Color,
    contentScope: CoroutineScope,
    listState: MutableState<*>,
    accentColor: Color,
    productsState: State<*>,
    categoriesState: State<*>,
    countsState: State<*>,
    totalState: State<*>,
    preferences: Map<*, *>,
    loadingState: State<*>,
    errorState: State<*>,
    messageState: State<*>,
    tabsState: State<*>,
) {
    // Runs on every recomposition of this composable, not only the first, so the trace repeats
    // each time its inputs change.
    Log.d("xxxxxxxxxx", "x7")

    // With a peek height of 0dp, the collapsed sheet takes no space at all. It appears only after
    // something expands it through scaffoldState.
    BottomSheetScaffold(
        sheetContent = {
            HomeSheetContent(
                viewModel,
                appColors,
                titleState,
                subtitleState,
                badgeState,
                countState
            )
        },
        scaffoldState = scaffoldState,
        // define how much is visible
        sheetPeekHeight = 0.dp,
        sheetContainerColor = MaterialTheme.colorScheme.surface
    ) {
        // The same scaffoldState goes down to the body, giving it access to this sheet.
        // subtitleState is shared by the sheet and the body.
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
            appColors,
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
