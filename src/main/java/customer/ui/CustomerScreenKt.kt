/*
 * Builds the customer screen from the order view model's customer lists, order summaries, result
 * and error flows, store settings and account status, and passes derived flags into a bottom sheet
 * scaffold. The sheet holds the filters and the body holds the customer list. Side effects run in
 * keyed launched effects: an order count once the store id is known, a one-time sheet expansion, a
 * profile refresh per store id, and navigation on login changes. The count's result goes through a
 * local LiveData into the old-customer check. The remembered customer state is shared by the
 * filters sheet and the body.
 */
package customer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.billing.AppConstants
import app.billing.ErrorState
import app.viewmodel.CountOrdersCoroutine
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    isLoggedIn: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    // --- State & Data ---
    val customerState = remember { mutableStateOf(CustomerState()) }
    val monthlyOrders by viewModel.customers.observeAsState(emptyList())
    val summaryOrders by viewModel.orderList.observeAsState(emptyList())
    val resultState = viewModel.resultState.collectAsState()
    val errorState = viewModel.anyItemsFetchError.collectAsState()
    val storeData by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    // Falls back to the default settings whenever the observed store data is null.
    val safeStoreData = storeData ?: AppConstants.defaultSettings
    val sheetState = rememberBottomSheetScaffoldState()
    val groupedOrders = summaryOrders.groupBy { it.phone }
    val resultValue = resultState.value
    // Any ErrorState result switches on the floating action button state passed to the body.
    val showError = resultValue is ErrorState
    val isLoggedInFlow = viewModel.accountStatus.collectAsState()
    // Only a store whose id equals this exact string turns on edit mode in the body.
    val isSpecialId = (safeStoreData.id == "123")
    // Remembered, so the same LiveData survives recompositions; the count coroutine writes into it
    // and existingOrders below reads it back.
    val ordersById: MutableLiveData<Boolean> = remember { MutableLiveData() }
    // Counted once per store, orders and customers, not on every recomposition; the count reads
    // storeIdState, so it runs again once that holds the active store's id.
    val countedStoreId by viewModel.storeIdState.collectAsState()
    LaunchedEffect(countedStoreId, summaryOrders, monthlyOrders) {
        // Until the id is known nothing is counted, so a count of no store can't land after the
        // store's own count and hide the old customers.
        if (countedStoreId != null) {
            viewModel.viewModelScope.launch(block = CountOrdersCoroutine(viewModel, ordersById))
        }
    }
    // Starts as false, so the old-customer check sees no orders until the first count posts a
    // result.
    val existingOrders by ordersById.observeAsState(initial = false)
    val showwarning = remember { mutableStateOf(false) }
    // Keyed on Unit, so the sheet is expanded once when the screen enters composition and not on
    // later recompositions.
    LaunchedEffect(Unit) {
        ExpandBottomSheetAction(sheetState)
    }

    /**
     * Re-runs when the order flag or the order lists change.
     */
    LaunchedEffect(existingOrders, summaryOrders, monthlyOrders) {
        // The flag and the order list are passed as fresh state holders built from this run's
        // values, while showwarning is the remembered state the check can update.
        OldCustomersCheck(viewModel, mutableStateOf(existingOrders), showwarning, mutableStateOf(summaryOrders))
    }

    /**
     * Re-runs when the store id changes.
     */
    LaunchedEffect(safeStoreData.id) {
        UpdateProfileState(safeStoreData, customerState)
    }

    /**
     * Re-runs when the view model's logged-in flag changes.
     */
    LaunchedEffect(isLoggedInFlow.value) {
        // Launched as a child of the effect's scope, so a change of the flag cancels a
        // still-running navigation effect before the next one starts.
        launch(block = LoggedInNavEffect(viewModel, navController, isLoggedInFlow, null) as suspend CoroutineScope.() -> Unit)
    }
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // A peek height of zero hides the sheet fully while it is collapsed, so the filters show
        // only when it is expanded.
        BottomSheetScaffold(
            sheetContent = {
                CustomerBottomSheetFilters(customerState.value, viewModel, safeStoreData)
            },
            scaffoldState = sheetState,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = MaterialTheme.colorScheme.surface,
            content = {
                CustomerScreenScaffoldContent(
                    coroutineScope = scope,
                    drawerState = drawerState,
                    navController = navController,
                    isGuest = isLoggedIn,
                    customerSearchState = customerState,
                    requestState = 0,
                    bottomSheetState = sheetState,
                    editMode = isSpecialId,
                    theme = viewModel,
                    customers = rememberUpdatedState(monthlyOrders),
                    fabState = showError
                )
            },
        )
    }
}
