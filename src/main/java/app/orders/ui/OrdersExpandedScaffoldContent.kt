/*
 * Lays out the expanded orders screen as a Scaffold whose top bar, floating button and body are
 * all fed from the state this class receives. Text typed in the app bar is written into
 * sheetVisible, and the body reads that as its search text, so each keystroke recomposes and
 * re-filters the body. The options action launches on the given scope because expanding the bottom
 * sheet suspends. Most parameters are forwarded unchanged, several of them under new names in the
 * body.
 */
package app.orders.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.compose.material3.ExperimentalMaterial3Api
import app.billing.CartUiState
import app.customer.CustomerData
import app.ui.compat.ViewUtilsCompat
import kotlinx.coroutines.launch
import app.order.OrderData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Parameters are only held and forwarded. ordersState feeds the button content and also becomes
 * the body's expandedItem. isFabVisible drives both the app bar and the body's expanded flag, and
 * selectedTab becomes the body's index.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OrdersExpandedScaffoldContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val navController: NavController,
    private val isFabVisible: Boolean,
    private val sheetVisible: MutableState<String> ,
    private val selectedTab: Int ,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val isSearching: Boolean,
    private val searchQuery: MutableState<Int>,
    private val appViewModel: OrderViewModel,
    private val refreshHelper: CustomerData?,
    private val context: Context,
    private val listVisible: MutableState<Boolean>,
    private val ordersState: State<Boolean>,
    private val menuOpen: MutableState<Boolean> ,
    private val filterOpen: MutableState<Boolean> ,
    private val selectedFilter: State<CartUiState?>,
    private val groupedOrders: State<List<OrderData>>,
    private val sortOptionState: State<List<OrderData>>,
    private val expandedState: State<String>,
    private val sortGroups: MutableState<Boolean>,
    private val sortAscending: MutableState<Boolean>,
    private val sortOption: MutableState<String>,
    private val groupedBy: State<String>,
    private val selectedGroupOption: MutableState<String>,
    private val selectedItem: State<List<CustomerData>>,
    private val dataState: State<Boolean>
) {
    /**
     * FabContent and OrdersExpandedBodyContent are plain objects constructed again on every
     * recomposition of these slots, so any state that must persist has to live in the State and
     * MutableState values passed in.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        // The body is padded by the paddingValues this Scaffold hands to its content lambda.
        Scaffold(
            topBar = {
                // The options button toggles the sort sheet; the search text goes to sheetVisible.
                ViewUtilsCompat.OrderExpandedAppBar(
                    scope,
                    drawerState,
                    navController,
                    isFabVisible,
                    { scope.launch { SheetExpandCoroutine(bottomSheetState).expandSheet() } },
                    { sheetVisible.value = it }
                )
            },

            floatingActionButton = {
                FabContent(
                    isSearching,
                    searchQuery,
                    appViewModel,
                    refreshHelper,
                    navController,
                    context,
                    listVisible,
                    ordersState,
                    menuOpen,
                    filterOpen,
                    selectedFilter
                ).Content()

            },
            content = { paddingValues ->
                OrdersExpandedBodyContent(
                    orders = groupedOrders,
                    searchText = sheetVisible,
                    orderList = sortOptionState,
                    groupOption = expandedState,
                    sortGroups = sortGroups,
                    sortAscending = sortAscending,
                    sortOption = sortOption,
                    groupedBy = groupedBy,
                    selectedGroupOption = selectedGroupOption,
                    expanded = isFabVisible,
                    appViewModel = appViewModel,
                    index = selectedTab,
                    selectedItem = selectedItem,
                    expandedItem = ordersState,
                    dataState = dataState,
                    navController = navController
                )(paddingValues)
            }


        )
    }
}
