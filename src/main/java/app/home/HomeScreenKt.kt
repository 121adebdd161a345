/*
 * Builds the home screen of orders. HomeScreen reads OrderViewModel's LiveData and StateFlow
 * values as Compose state, keeps screen-local state with remember, and passes all of it
 * positionally to HomeIntroScaffoldContent2 inside an intro showcase. Derived values such as the
 * grouped orders, the elapsed-time text, today's order count and the days-left count live in
 * remembered state keyed on their inputs. When a key changes, the state is recreated empty and a
 * LaunchedEffect with the same inputs fills it. The top-level helpers unbox state values, format
 * elapsed time and count today's orders for one store.
 */
package app.home

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants
import app.billing.ErrorState
import app.dialogs.ConfirmDialog
import app.dialogs.InfoDialog
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.order.OrderData
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Each observeAsState or collectAsState call below subscribes for as long as HomeScreen stays in
 * composition. Until a source emits, the downstream content sees the initial value given here,
 * such as an empty list or 0L.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    enabled: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    var checkIntroEmployeee = remember {
        mutableStateOf(false)
    }
    val settingEnabled = remember { mutableStateOf(false) }

    // The flag is set again on each composition while introSeen is false, so the showcase keeps
    // showing until its completion callback sets introSeen to true.
    if (!viewModel.introSeen)
        checkIntroEmployeee.value = true

    val introState = rememberIntroShowcaseState()
    val context = LocalContext.current

    val orderList = viewModel.orderList.observeAsState(emptyList())
    val orderItems = viewModel.orderList.observeAsState(emptyList())
    val storeSteps = viewModel.storeSteps.observeAsState(emptyList())

    val dateRanges = arrayOf(
        Pair("period_day", stringResource(R.string.today)),
        Pair("period_month", stringResource(R.string.month)),
        Pair("period_year", stringResource(R.string.year)),
        Pair("period_all", stringResource(R.string.all))
    )

    // mapOf keeps insertion order, so keys iterate as period_day, period_month, period_year,
    // period_all, with the localized label as each value.
    val dateRangeMap = mapOf(*dateRanges)
    // Because the map is ordered, element 0 is "period_day", which is the period used until
    // selectedPeriod emits.
    val defaultDateRange = dateRangeMap.keys.toList()[0]
    val selectedDateRange = viewModel.selectedPeriod.observeAsState(defaultDateRange)
    // The sort option, the group option and the directions of the orders and of the groups.
    val userLoginName = viewModel.mainSortOption.observeAsState("date")
    val storeId = viewModel.mainGroupOption.observeAsState("all")
    val ongoingOrder = viewModel.mainSortAscending.observeAsState(false)
    val processingOrder = viewModel.mainGroupAscending.observeAsState(false)

    val navigationRequested = viewModel.navigationRequested.collectAsState()
    val progressStatus = viewModel.syncAnimationCount.collectAsState()

    val lastUpdateTime = viewModel.lastUpdateTime.observeAsState(0L)
    val elapsedFmt = remember {
        // The remember has no keys, so this formatting runs only on the first composition; later
        // values are written into elapsedFmt by the effects.
        mutableStateOf(formatElapsed(unboxLong(lastUpdateTime)))
    }
    val currentStoreState = viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    // A null store value falls back to AppConstants.defaultSettings, so the fields read below
    // never see null.
    val currentStore = currentStoreState.value ?: AppConstants.defaultSettings
    val isDefaultStore = currentStore.id == "123"
    val userPositionId = viewModel.cartUiState.collectAsState()
    val userSubscriptionType = viewModel.subscriptionType.collectAsState()
    val navigationEvent = viewModel.customers.observeAsState(emptyList())

    val isLoadingMonthDuration = viewModel.resultState.collectAsState().value is ErrorState
    val selectedProduct = viewModel.persianCalendar.collectAsState()
    val shouldShowOrderScreen = viewModel.showErrorDialog.observeAsState(false)
    val offlineRequest = viewModel.subscriptionEndDate.collectAsState()
    val userCurrentPosition = viewModel.accountStatus.collectAsState()
    val searchQuery = remember { mutableStateOf("") }

    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    val isSubscriptionExpired = remember { mutableStateOf(false) }

    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val primary = MaterialTheme.colorScheme.primary

    val angle = remember { mutableStateOf(0f) }

    // The three scopes are cancelled when HomeScreen leaves composition. The first is passed to
    // the content, the second to the elapsed-time ticker, and the third to the data effects.
    val coroutineScope = rememberCoroutineScope()
    val coroutineScope1 = rememberCoroutineScope()

    // Each change of angle eases the animated value to the new target once over 1000 ms, because
    // repeatable with one iteration plays a single tween.
    val angleAnimation = animateFloatAsState(
        targetValue = angle.value,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(1000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )
    val borderAlpha = remember { mutableStateOf(1f) }
    val selectedColor = remember { mutableStateOf(onSurfaceVariant) }
    val selectedIconId = remember { mutableStateOf(R.drawable.baseline_person_24) }

    // The keys are read as a Long and a Boolean. A new update time or calendar choice recreates
    // this state as an empty string, and the effect on the same keys then fills it.
    var resetValue = remember(unboxLong(lastUpdateTime), unboxBoolean(selectedProduct)) {
        mutableStateOf("")
    }

    // Days left until the subscription's end date; a new end date starts again from 6.
    var count123 = remember(offlineRequest.value) { mutableStateOf(6L) }

    // The count is reset to 0 when the orders or the store change, until ItemIndexLaunchEffect
    // writes the new count.
    var countOrderPerDay = remember(orderList.value, currentStore.id) { mutableStateOf(0) }

    // Recreated whenever one of the filter inputs changes
    val groupedOrders = remember(
        selectedDateRange.value,
        searchQuery.value,
        orderList.value,
        storeId.value,
        processingOrder.value,
        ongoingOrder.value,
        userLoginName.value,
        storeSteps.value,
        selectedProduct.value
    ) {
        // These keys are the same set as those of the LaunchedEffect that fills the map. Each
        // filter change therefore shows an empty map until that effect runs, and the two key lists
        // must change together.
        mutableStateOf(emptyMap<String, List<OrderData>>())
    }
    // The key is the State object itself, so this resets only when groupedOrders is recreated by
    // one of its keys.
    val groupsEmpty = remember(groupedOrders) { mutableStateOf(false) }
    val showEmptyGroups = remember(groupedOrders.value) { mutableStateOf(false) }

    // With Unit as the key, the ticker starts once per entry into composition and is cancelled on
    // leaving.
    LaunchedEffect(Unit) {
        // The time since the last update, refreshed every 30 seconds (ClockTickerEffect).
        launch(block = LaunchQueryEffect(null, elapsedFmt, lastUpdateTime, coroutineScope1) as suspend CoroutineScope.() -> Unit)
    }

    val filterText = viewModel.selectedGroupValue.observeAsState("")

    LaunchedEffect(groupedOrders.value) {
        // A chosen group that is gone falls back to the first group.
        launch(block = MapEmptinessEffect(groupsEmpty, groupedOrders, viewModel, filterText, null) as suspend CoroutineScope.() -> Unit)
    }

    LaunchedEffect(groupedOrders.value, filterText.value) {
        // The "no orders" state: no group at all, or the chosen group is empty.
        launch(block = SelectionValidityEffect(showEmptyGroups, groupedOrders, filterText, null) as suspend CoroutineScope.() -> Unit)
    }

    val coroutineScope2 = rememberCoroutineScope()

    LaunchedEffect(
        searchQuery.value,
        orderList.value,
        storeId.value,
        processingOrder.value,
        ongoingOrder.value,
        userLoginName.value,
        selectedDateRange.value,
        storeSteps.value,
        selectedProduct.value
    ) {
        // The store's orders searched, kept to the period, grouped and sorted as chosen.
        launch(block = HomeDataLaunchEffect(
            coroutineScope2, groupedOrders, selectedProduct, selectedDateRange, searchQuery, orderList, storeSteps,
            storeId, processingOrder, ongoingOrder, userLoginName, null
        ) as suspend CoroutineScope.() -> Unit)
    }

    LaunchedEffect(lastUpdateTime.value, selectedProduct.value) {
        // The last update's date text (Persian or Gregorian calendar) and the time since it.
        launch(block = HomeStateLaunchEffect(coroutineScope2, resetValue, lastUpdateTime, selectedProduct, elapsedFmt, null) as suspend CoroutineScope.() -> Unit)
    }

    LaunchedEffect(orderList.value, currentStore.id) {
        // Today's orders of the active store.
        launch(block = ItemIndexLaunchEffect(coroutineScope2, countOrderPerDay, currentStore, orderList, null) as suspend CoroutineScope.() -> Unit)
    }

    // Runs together with the recreation of count123 on the same key, so a new end date starts from
    // 6 and is then recounted.
    LaunchedEffect(offlineRequest.value) {
        launch(block = ScreenStateLaunchEffect(null, count123, offlineRequest, coroutineScope2) as suspend CoroutineScope.() -> Unit)
    }

    LaunchedEffect(Unit) {
        // On first composition an expanded sheet goes back to partially expanded and the
        // account-opened flag is cleared.
        PartialExpandSheetCoroutine(viewModel, bottomSheetScaffoldState).invoke()
    }

    // Keyed on the flag, so the back stack is popped once each time it changes to true, not on
    // every recomposition while it stays true.
    LaunchedEffect(navigationRequested.value) {
        if (navigationRequested.value) {
            navController.popBackStack()
        }
    }

    LaunchedEffect(currentStore.language) {
        if (currentStoreState.value == null) {
            viewModel.mainGroupOption.value
        }
    }

    LaunchedEffect(currentStore.endDate) {
        // The store's subscription runs while its end date is ahead.
        launch(block = UpdateFlagEffect(currentStore, settingEnabled, null) as suspend CoroutineScope.() -> Unit)
    }

    // With no logged-in Parse user, the dialog flag is cleared and return ends this composition
    // pass early. The content below is composed on the next pass, which the state change triggers.
    if (showDeleteConfirmation.value) {
        if (ParseUser.getCurrentUser() == null) {
            showDeleteConfirmation.value = false
            return
        }
        // The format argument 5 fills the string's placeholder.
        val message = stringResource(R.string.no_subscription_info, 5)
        // Confirming opens the account screen, where the subscription is bought.
        ConfirmDialog(message, { showDeleteConfirmation.value = false }, OpenAccountAction(viewModel, navController, showDeleteConfirmation))
    }

    // Same user check as the confirmation dialog above, with its own flag.
    if (isSubscriptionExpired.value) {
        if (ParseUser.getCurrentUser() == null) {
            isSubscriptionExpired.value = false
            return
        }
        val message = stringResource(R.string.no_subscription_message)
        InfoDialog(message, { isSubscriptionExpired.value = false })
    }

    Column {
        Log.d("xxxxxxxxxx", "x6")
        // The showcase shows while checkIntroEmployeee is true. Completing it clears the flag and
        // sets introSeen, so the check near the top stops reopening it.
        IntroShowcase(checkIntroEmployeee.value, {
            checkIntroEmployeee.value = false
            viewModel.introSeen = true
        }, false, introState) {
            // Positional, in the order HomeIntroScaffoldContent2 declares its parameters; 0 stands
            // in its selectedTab (recomposition flags) slot.
            HomeIntroScaffoldContent2(
                bottomSheetScaffoldState,
                viewModel,
                currentStore,
                processingOrder,
                storeId,
                ongoingOrder,
                userLoginName,
                groupedOrders,
                scope,
                drawerState,
                enabled,
                searchQuery,
                0,
                isDefaultStore,
                showEmptyGroups,
                introState,
                countOrderPerDay,
                navController,
                context,
                settingEnabled,
                userSubscriptionType,
                isSubscriptionExpired,
                showDeleteConfirmation,
                userPositionId,
                count123,
                elapsedFmt,
                angle,
                borderAlpha,
                selectedColor,
                primary,
                coroutineScope,
                selectedIconId,
                onSurfaceVariant,
                progressStatus,
                angleAnimation,
                orderItems,
                userCurrentPosition,
                dateRangeMap,
                selectedDateRange,
                filterText,
                selectedProduct,
                navigationEvent
            )
        }
    }

    // Back press collapses an expanded bottom sheet
    BackHandler(enabled = bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        // The handler is enabled only while the sheet is expanded, so in other sheet states back
        // presses go to the next handler. The collapse runs in the caller-supplied scope.
        scope.launch { CollapseBottomSheetEffect2(bottomSheetScaffoldState) }
    }
}

/**
 * A null or non-Number value throws on the cast. Any Number is converted, so an Int value 5 gives
 * 5L.
 */
fun unboxLong(state: State<*>): Long = (state.value as Number).toLong()
/**
 * Throws if the state holds null or anything other than a Boolean.
 */
fun unboxBoolean(state: State<*>): Boolean = state.value as Boolean

/**
 * Integer division truncates at each unit, and only the largest non-zero unit is returned. For
 * example, 7,500 s gives 125 minutes and 2 hours, so "2 h". With a startTime of 0, the default
 * last update time, the result is the days since the epoch.
 */
fun formatElapsed(startTime: Long): String {
    // A startTime in the future makes diff negative. Every branch then fails, and the result is a
    // negative count in seconds.
    val diff = (System.currentTimeMillis() - startTime) / 1000
    val minutes = diff / 60
    val hours = minutes / 60
    val days = hours / 24
    return when {
        days > 0 -> "$days d"
        hours > 0 -> "$hours h"
        minutes > 0 -> "$minutes m"
        else -> "$diff s"
    }
}

/**
 * Counts orders whose storeId matches and whose date falls on today's date in the system default
 * zone. Each date must fit "yyyy/MM/dd HH:mm"; the time part is parsed and then dropped.
 */
fun countTodayOrdersForStore(storeId: String, orderDataList: List<OrderData>): Int {
    val today = LocalDate.now()
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

    // && short-circuits, so dates of other stores' orders are never parsed. A malformed date in a
    // matching order throws DateTimeParseException out of the count.
    return orderDataList.count { order ->
        order.storeId == storeId && LocalDate.parse(order.date, formatter) == today
    }
}
