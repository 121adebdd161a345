/*
 * Lays out the home screen's Material scaffold: an app bar on top, a floating action button, and
 * the main content filling the body. Each slot gets a subset of the incoming state holders.
 * viewModel, navController, context, dialogState, introState, selectedTab, uiState and showDrawer
 * are shared by more than one slot. Beyond passing values along, it computes one emptiness flag
 * and writes one state from the app bar's callback.
 */
package app.home

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.canopas.lib.showcase.IntroShowcaseState
import app.billing.CartUiState
import app.customer.CustomerData
import app.model.settings.StoreData
import app.order.OrderData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Creates no state of its own. Every value comes in as a parameter, so the caller owns all of it
 * and must keep it alive across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScaffoldContent2(
    itemsMapState: MutableState<Map<String, List<OrderData>>>,
    viewModel: OrderViewModel,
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
    store: StoreData,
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
    subtitleState: State<String>,
    scaffoldState: BottomSheetScaffoldState,
    errorState: State<String>,
    messageState: State<Boolean>,
    tabsState: State<List<CustomerData>>,
) {
    // Reading itemsMapState.value during composition subscribes this function to that state, so
    // assigning a new map re-evaluates empty. A map with no groups yields true, which is passed on
    // to HomeScreenContent.
    val empty = itemsMapState.value.isEmpty()
    // The app bar reports changes through its trailing callback, which stores the value in
    // topBarState. HomeFabContent and HomeScreenContent each return a lambda that is invoked at
    // once. HomeScreenContent's lambda gets the scaffold's content padding, so the body can keep
    // clear of the top bar.
    Scaffold(
        topBar = {
            HomeAppBar(
                viewModel,
                coroutineScope,
                drawerState,
                showDrawer
            ) { topBarState.value = it }
        },
        floatingActionButton = {
            HomeFabContent(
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
            ).invoke()
        }
    ) { padding ->
        HomeScreenContent(
            contentState,
            navController,
            uiState,
            store,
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
        ).invoke(padding)
    }
}
