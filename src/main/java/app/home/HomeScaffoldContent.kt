package app.home

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.intro.IntroScaffoldState
import app.ui.intro.AppColors
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the home screen's top bar, floating action button and body from state supplied by the
 * caller. Every argument here and in the call from HomeIntroScaffoldContent2 is passed by
 * position, and many share a type, so a reordered parameter still compiles but wires the wrong
 * state.
 */
@Composable
fun HomeScaffoldContent2(
    itemsMapState: MutableState<Map<*, *>>,
    viewModel: OrderViewModel,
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
    appColors: AppColors,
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
    subtitleState: State<*>,
    scaffoldState: BottomSheetScaffoldState,
    errorState: State<*>,
    messageState: State<*>,
    tabsState: State<*>,
) {
    // Reading itemsMapState.value here makes this composable recompose when a new map is assigned.
    // Changes made inside the same map object are not seen.
    val empty = itemsMapState.value.isEmpty()
    // Scaffold hands the body padding that covers the space taken by the top bar, so the body can
    // lay itself out below it.
    Scaffold(
        topBar = {
            ScreenLambda2(
                viewModel,
                coroutineScope,
                drawerState,
                showDrawer,
                topBarState,
                selectedTab
            )
        },
        floatingActionButton = {
            HomeFabContent2(
                showFab,
                dialogState,
                showDrawer,
                selectedTab,
                introState,
                fabMenuState,
                viewModel,
                navController,
                context,
                fabTextState,
                uiState,
                fabIconState,
                fabBadgeState,
                fabCountState
            )
        }
    ) { padding ->
        HomeScreenContent2(
            padding,
            contentState,
            navController,
            uiState,
            appColors,
            introState,
            searchState,
            context,
            viewModel,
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
            dialogState,
            empty,
            itemsMapState,
            preferences,
            loadingState,
            subtitleState,
            coroutineScope,
            scaffoldState,
            showDrawer,
            errorState,
            messageState,
            selectedTab,
            tabsState
        )
    }
}
