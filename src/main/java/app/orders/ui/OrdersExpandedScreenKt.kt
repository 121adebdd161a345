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
import app.R
import app.billing.ErrorState
import app.billing.defaultUserViewState
import app.ui.dialogs.InitScheduledPostsTask
import app.ui.dialogs.PhoneNumberUIKit
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope

@Composable
fun OrdersExpandedScreen(
    navController: NavController, appViewModel: OrderViewModel, menuOpen: Boolean,
    scope: CoroutineScope, drawerState: DrawerState
) {
    // Each observeAsState/collectAsState value below is its initial value until the source first
    // emits, so the first frame sees empty text and lists.
    val context = LocalContext.current
    val phone = appViewModel.customerPhone.observeAsState("")
    val customerName = appViewModel.customerName.observeAsState("")
    val orderState = appViewModel.orderState.collectAsState()
    val selectedOrder = appViewModel.selectedOrder.collectAsState()
    val orders = appViewModel.orders.observeAsState(emptyList())
    val customers = appViewModel.customers.observeAsState(emptyList())
    val orderItems = appViewModel.orderItems.observeAsState(emptyList())
    // Local UI state outlives recompositions but not leaving the screen, and is filled by the
    // effect keyed on the user id.
    val orderNote = remember { mutableStateOf("") }
    val orderSubTotal = remember { mutableStateOf("") }
    val optionChecked = remember { mutableStateOf(false) }
    val secondOptionChecked = remember { mutableStateOf(false) }
    val currentUser = appViewModel.currentUser.observeAsState(defaultUserViewState)
    appViewModel.orders.observeAsState(emptyList())
    appViewModel.loadingState.collectAsState()
    // True only while resultState holds an ErrorState.
    val isEventOnSale = appViewModel.resultState.collectAsState().value is ErrorState
    val messageState = appViewModel.messageState.collectAsState()
    val reportId = remember { mutableStateOf("") }
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    // The account with id "123" is treated specially by the content
    val isDemoUser = currentUser.value.currentUserId == "123"
    val refreshRequested = remember { mutableStateOf(false) }
    // Keyed on the order list and user id, so the index goes back to 0 whenever either changes.
    val selectedIndex = remember(orders.value, currentUser.value.currentUserId) { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val showInfoDialog = remember { mutableStateOf(false) }
    val openDialog = remember { mutableStateOf(false) }
    // Computed once, from the values at first composition, and null if no customer's phone
    // matches.
    val selectedCustomer = remember {
        val foundCustomer = customers.value.find { it.phone == phone.value }
        foundCustomer
    }

    // Restarts on the same keys as selectedIndex, so it runs right after that index has been
    // reset.
    LaunchedEffect(orders.value, currentUser.value.currentUserId) {
        syncSelectedIndex(coroutineScope, selectedIndex, orders, currentUser)
    }
    // Runs on first composition and again each time refreshKey changes.
    LaunchedEffect(currentUser.value.refreshKey) {
        onRefreshKeyChanged(refreshRequested, currentUser)
    }
    // Unit key: runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        initBottomSheet(bottomSheetScaffoldState)
    }
    LaunchedEffect(currentUser.value.currentUserId) {
        loadUserFields(currentUser, orderNote, orderSubTotal, optionChecked, secondOptionChecked)
    }

    // This check comes first, so with no user the return below leaves showInfoDialog unchanged.
    if (openDialog.value) {
        // Without a signed-in user the dialog is closed and nothing else is drawn
        if (ParseUser.getCurrentUser() == null) {
            openDialog.value = false
            return
        }
        InitScheduledPostsTask(
            stringResource(R.string.setting_order_item, 5),
            { openDialog.value = false },
            CallLambda(appViewModel, navController, openDialog)
        )
    }

    if (showInfoDialog.value) {
        if (ParseUser.getCurrentUser() == null) {
            showInfoDialog.value = false
            return
        }
        PhoneNumberUIKit(
            stringResource(R.string.dialog_edit_order_title_m),
            { showInfoDialog.value = false })
    }

    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetScaffold(
            {
                BottomSheetContent(
                    orderNote,
                    optionChecked,
                    currentUser,
                    appViewModel
                )
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = MaterialTheme.colorScheme.surface
        ) {
            OrdersExpandedScaffoldContent(
                scope,
                drawerState,
                navController,
                menuOpen,
                reportId,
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
            )
        }
    }
}
