/*
 * Builds the expanded orders screen as one composable. View-model streams become Compose state,
 * several local states are remembered, and effects keyed on the order list and store values start
 * syncing work. Two dialogs are shown from flags only while a Parse user is signed in, and the
 * screen returns early otherwise. The body is a bottom sheet scaffold whose sheet and main content
 * receive the same state objects, so a change made through one is read by the other on the next
 * recomposition.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.material3.ExperimentalMaterial3Api
import app.billing.AppConstants
import app.billing.ErrorState
import app.dialogs.ConfirmDialog
import app.dialogs.InfoDialog
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrdersExpandedScreen(
    navController: NavController, appViewModel: OrderViewModel, menuOpen: Boolean,
    scope: CoroutineScope, drawerState: DrawerState
) {
    val context = LocalContext.current
    // The group shown: its value (e.g. a phone number) and the option it belongs to ("phone").
    val phone = appViewModel.selectedPhone.observeAsState("")
    val customerName = appViewModel.selectedOption.observeAsState("phone")
    val orderState = appViewModel.cartUiState.collectAsState()
    val selectedOrder = appViewModel.subscriptionType.collectAsState()
    val orders = appViewModel.orderList.observeAsState(emptyList())
    val customers = appViewModel.customers.observeAsState(emptyList())
    val orderItems = appViewModel.orderList.observeAsState(emptyList())
    // Local UI state outlives recompositions but not leaving the screen, and is filled by the
    // effect keyed on the store id.
    val orderNote = remember { mutableStateOf("") }
    val orderSubTotal = remember { mutableStateOf("") }
    val optionChecked = remember { mutableStateOf(false) }
    val secondOptionChecked = remember { mutableStateOf(false) }
    // The active store, whose sort choices, subscription and today's orders the screen reads.
    val currentUser = appViewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    appViewModel.orderList.observeAsState(emptyList())
    appViewModel.loadingState.collectAsState()
    // Read through collectAsState, so the flag is recomputed on each recomposition and is true
    // only while the current result is an ErrorState.
    val isEventOnSale = appViewModel.resultState.collectAsState().value is ErrorState
    val messageState = appViewModel.persianCalendar.collectAsState()
    val reportId = remember { mutableStateOf("") }
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    // The default store (id "123") is treated specially by the content
    val isDemoUser = currentUser.value.id == "123"
    val refreshRequested = remember { mutableStateOf(false) }
    // Keyed on the order list and store id: when either changes, a fresh state starting at 0
    // replaces the old one, so switching stores resets the selection.
    val selectedIndex = remember(orders.value, currentUser.value.id) { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val showInfoDialog = remember { mutableStateOf(false) }
    val openDialog = remember { mutableStateOf(false) }
    // Recomputed whenever the customers or the phone change, and null if no customer's phone
    // matches.
    val selectedCustomer = remember(customers.value, phone.value) {
        // find returns the first match, so if two customers share the phone the one earlier in the
        // list is chosen.
        val foundCustomer = customers.value.find { it.phone == phone.value }
        foundCustomer
    }

    // Cancelled and relaunched whenever the list or store id changes; the inner launch is a child
    // of the effect, so a change cancels its previous run too.
    LaunchedEffect(orders.value, currentUser.value.id) {
        // Today's orders of the store, for the daily limit of the add button.
        launch(block = StateSyncEffect(coroutineScope, selectedIndex, orders, currentUser, null) as suspend CoroutineScope.() -> Unit)
    }
    // Runs on first composition and again each time the store's end date changes.
    LaunchedEffect(currentUser.value.endDate) {
        launch(block = FlagUpdateEffect(null, refreshRequested, currentUser) as suspend CoroutineScope.() -> Unit)
    }
    // The Unit key means this runs once each time the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        BottomSheetPartialExpander(bottomSheetScaffoldState)
    }
    // Only a store id change reruns this, so the user's edits to the four fields stay in place
    // while the same store is shown.
    LaunchedEffect(currentUser.value.id) {
        launch(block = FieldSyncEffect(currentUser, orderNote, orderSubTotal, optionChecked, secondOptionChecked, null) as suspend CoroutineScope.() -> Unit)
    }

    if (openDialog.value) {
        // Without a signed-in user the dialog is closed and nothing else is drawn
        if (ParseUser.getCurrentUser() == null) {
            openDialog.value = false
            // Writing the flag during composition schedules another pass, in which the dialog
            // block is skipped.
            return
        }
        // The 5 is formatted into the message string; dismissing only clears the flag, while the
        // confirm action receives the flag too.
        ConfirmDialog(
            stringResource(R.string.setting_order_item, 5),
            { openDialog.value = false },
            NavigateToAccountAction(appViewModel, navController, openDialog)
        )
    }

    // If both flags are set with no user, the first check returns before this one, and the info
    // flag is cleared on the following pass.
    if (showInfoDialog.value) {
        if (ParseUser.getCurrentUser() == null) {
            showInfoDialog.value = false
            return
        }
        InfoDialog(
            stringResource(R.string.dialog_edit_order_title_m),
            { showInfoDialog.value = false })
    }

    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A peek height of 0 dp hides the sheet fully when collapsed, so it is seen only once
        // expanded; the padding the scaffold passes to the body lambda goes on to the content's
        // invoke.
        BottomSheetScaffold(
            {
                BottomSheetContent(
                    orderNote,
                    optionChecked,
                    currentUser,
                    appViewModel
                ).run { Content() }
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = MaterialTheme.colorScheme.surface
        ) { padding ->
            // Positional; 0 stands in the selectedTab (recomposition flags) slot.
            OrdersExpandedScaffoldContent(
                scope,
                drawerState,
                navController,
                menuOpen,
                reportId,
                0,
                bottomSheetScaffoldState,
                isDemoUser,
                selectedIndex,
                appViewModel,
                selectedCustomer,
                context,
                refreshRequested,
                selectedOrder,
                showInfoDialog,
                openDialog,
                orderState,
                orderItems,
                orders,
                customerName,
                secondOptionChecked,
                optionChecked,
                orderNote,
                phone,
                orderSubTotal,
                customers,
                messageState
            ).invoke(padding)
        }
    }
}
