/*
 * Robolectric Compose tests of the home screen and the single-customer orders screen. The home
 * test covers listing, sorting, grouping and searching orders, plus the daily order limit; a
 * separate test runs the status grouping through RecordFilterCoroutine directly. Every test shares
 * the activity's view model, whose Room tables are emptied before and after each test and whose
 * preferences are cleared afterwards. The helpers store, order and save seed rows. passIntro and
 * passShowcase tap through the first-run screens, and top and lastRoute read layout and navigation
 * from the semantics tree and from Robolectric's log.
 */
package app.home

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.billing.AppPreferences
import androidx.room.CoroutinesRoom
import app.customer.CustomerData
import app.customer.CustomerDaoImpl
import java.util.concurrent.Callable
import app.main.MainScreenLambda
import app.model.settings.StoreData
import app.order.OrderData
import app.steps.StepsData
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testsupport.signUpFreshUser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

// A tall screen, so the whole list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * A lower order places this rule outside the compose rule, so it wraps the activity's
     * lifetime.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()

    /**
     * This is lazy because the activity exists only once the compose rule has started; the
     * provider returns the instance that the activity's screens use.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }

    // The database and the preferences outlive a test: each test starts from empty tables and
    // leaves empty tables and preferences (a first run) to the tests after it.
    @Before
    fun emptyTables() {
        val database = vm.database
        // Room forbids clearAllTables on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
    }

    @After
    fun forgetEverything() {
        emptyTables()
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }
    private fun text(id: Int) = compose.activity.getString(id)
    /**
     * Builds a date in the stored "yyyy/MM/dd" format followed by the given time. A negative
     * daysAgo gives a future day; for example -30 yields the day 30 days ahead.
     */
    private fun day(daysAgo: Long, time: String) =
        LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " " + time

    private fun store(id: String, selected: Boolean, endDate: String = "") = AppConstants.defaultSettings.copy(
        id = id, name = "Store $id", selected = selected, endDate = endDate
    )

    /**
     * Random ids let equal names and phones be stored as separate rows. Each order has price 10,
     * gprice 4 and zero tax and discount.
     */
    private fun order(store: String, name: String, phone: String, date: String, status: String = "") = OrderData(
        id = UUID.randomUUID().toString(), storeId = store, storeOwner = "", creator = "", name = name, phone = phone,
        date = date, product = "", summery = "", summery2 = "", price = "10", gprice = "4", gender = "",
        datestart = date, dateprocess = "", datecomplete = "", status = status, progress = "0%", orderLink = "",
        ownerEmail = "", tax = "0", discount = "0"
    )

    /**
     * The store is written before its orders, and each order is written with an empty list as the
     * DAO's second argument.
     */
    private fun save(store: StoreData, vararg orders: OrderData) = runBlocking {
        vm.database.myStoreDao().insertAll(store, emptyList())
        orders.forEach { vm.database.myDataDao().insertOrderOrUpdate(it, emptyList()) }
    }

    private fun shown(name: String) = compose.onAllNodesWithTextCount(name) > 0
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(name: String) =
        onAllNodes(androidx.compose.ui.test.hasText(name)).fetchSemanticsNodes().size
    /**
     * This is the node's top edge in root coordinates, so a smaller value is higher on screen. It
     * needs exactly one node with that text.
     */
    private fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top
    /**
     * Reads the last message logged under the "currentDestination" tag, so the app must already
     * have logged at least one route.
     */
    private fun lastRoute() = ShadowLog.getLogsForTag("currentDestination").last().msg

    /** First run (the preferences outlive a test): through the intro slider to the home screen. */
    private fun passIntro() {
        // When neither button is on screen, the intro has already been passed and nothing is
        // tapped.
        if (compose.onAllNodesWithTextCount(text(R.string.label_finish)) + compose.onAllNodesWithTextCount(text(R.string.label_next)) == 0) return
        repeat(4) { compose.onNodeWithText(text(R.string.label_next)).performClick() }
        compose.onNodeWithText(text(R.string.label_finish)).performClick()
        compose.waitForIdle()
    }

    /** The home showcase runs once: each tap moves to its next target. */
    private fun passShowcase() {
        // The clock is moved on before the loop so that an overlay which is about to appear is
        // present when the loop checks.
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodesWithTag("introShowcaseOverlay").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
    }

    @Test
    fun homeListsTheActiveStoresOrdersSortedFilteredAndSearchedAsChosen() {
        passIntro()
        // The list's choices start from their defaults (the preferences outlive a test).
        runBlocking {
            vm.preferences.dataStore.edit { prefs ->
                listOf(AppPreferences.selectedPeriodKey, AppPreferences.selectedSortOptionKey, AppPreferences.sortAscendingKey,
                    AppPreferences.selectedGroupOptionKey, AppPreferences.selectedGroupValueKey).forEach { prefs.remove(it) }
            }
        }
        // Store a gets two orders from today, at 10:00 and 09:00, and one from 400 days ago.
        save(store("a", true), order("a", "Bahar", "0912111", day(0, "10:00")).copy(creator = "Ali"),
            order("a", "Arash", "0935222", day(0, "09:00")).copy(creator = "Ali"),
            order("a", "Cyrus", "0911333", day(400, "08:00")).copy(creator = "Sara"))
        // Store b is not selected, so its order from today must not show.
        save(store("b", false), order("b", "Dara", "0912444", day(0, "11:00")))
        compose.waitUntil(5_000) { shown("Arash") }
        passShowcase()
        // Today's orders of the active store only, newest start first (sort "date", descending).
        assertTrue(shown("Bahar") && !shown("Cyrus") && !shown("Dara"))
        // With descending start dates, the 10:00 order sits above the 09:00 one.
        assertTrue(top("Bahar") < top("Arash"))

        // The sheet: sort by name, then flip the direction to ascending.
        compose.onNode(hasContentDescription("More options") and hasClickAction()).performClick()
        compose.onNodeWithText(text(R.string.home_sort_name)).performClick()
        // The choice reaches the list through the stored preference, so the test waits for the
        // store to hold "name".
        compose.waitUntil(5_000) { runBlocking { vm.preferences.dataStore.data.first()[AppPreferences.selectedSortOptionKey] } == "name" }
        compose.onNodeWithContentDescription("Sort order").performClick()
        // In ascending name order, "Arash" comes before "Bahar".
        compose.waitUntil(5_000) { shown("Arash") && top("Arash") < top("Bahar") }
        // Back closes the options sheet.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        // The period: all orders of the store, whatever their date.
        compose.onNodeWithText(text(R.string.all)).performClick()
        // The 400-day-old order appears only once the period covers all dates.
        compose.waitUntil(5_000) { shown("Cyrus") }

        // Grouped by creator: a chip per creator, and the chosen chip's orders show.
        compose.onNode(hasContentDescription("More options") and hasClickAction()).performClick()
        // The group card's "Creator" comes before the sort card's.
        compose.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.creator)))[0].performClick()
        compose.waitUntil(5_000) { runBlocking { vm.preferences.dataStore.data.first()[AppPreferences.selectedGroupOptionKey] } == "creator" }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Only Sara created the 400-day-old order, so her chip hides today's two orders.
        compose.onNodeWithText("Sara").performClick()
        compose.waitUntil(5_000) { shown("Cyrus") && !shown("Bahar") }
        compose.onNodeWithText("Ali").performClick()
        compose.waitUntil(5_000) { shown("Bahar") && shown("Arash") && !shown("Cyrus") }
        // Back to one group.
        compose.onNode(hasContentDescription("More options") and hasClickAction()).performClick()
        // Filter_all turns grouping off, so the orders of both creators show together again.
        compose.onNodeWithText(text(R.string.Filter_all)).performClick()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(5_000) { shown("Cyrus") && shown("Bahar") }
        // Search by part of a phone number.
        compose.onNodeWithContentDescription("Search").performClick()
        // Only one phone in store a starts with "0911"; the other two start with "0912" and
        // "0935".
        compose.onNode(hasSetTextAction()).performTextInput("0911")
        compose.waitUntil(5_000) { !shown("Bahar") }
        assertTrue(shown("Cyrus") && !shown("Arash") && !shown("Dara"))
    }

    @Test
    fun theDailyLimitCountsTheActiveStoresOrdersOfToday() {
        passIntro()
        signUpFreshUser()
        // A subscribed user of a store without its own subscription may add 5 orders a day.
        runBlocking {
            // The user's subscription ends one day from now.
            vm.preferences.dataStore.edit { it[AppPreferences.subscriptionEndDateKey] = System.currentTimeMillis() + 86_400_000L }
        }
        // Five orders of today, at 00:00 to 04:00, already reach the limit of 5.
        save(store("a", true), *Array(5) { order("a", "Order $it", "09$it", day(0, "0$it:00")) })
        compose.waitUntil(5_000) { shown("Order 4") }
        passShowcase()
        compose.onNodeWithContentDescription("Add").performClick()
        // The refusal message is formatted with the limit, 5, and the route stays on home.
        compose.onNodeWithText(compose.activity.getString(R.string.no_subscription_info, 5)).assertExists()
        assertTrue(lastRoute(), lastRoute().contains("HomeScreen"))
        compose.onNodeWithText(text(R.string.cancel)).performClick()

        // The store's own subscription lifts the limit: the button opens the order form.
        save(store("a", true, endDate = day(-30, "00:00")))
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Add").performClick()
        // Navigation is asynchronous, so the test polls the logged route.
        compose.waitUntil(10_000) { lastRoute().contains("DetailsScreen") }
    }

    @Test
    fun statusGroupsFollowTheStepsRanksWithAwaitingFirstAndFulfilledLast() {
        // Cutting is rank 1 and Sewing is rank 2.
        val steps = listOf(
            StepsData("s1", "a", 1, "Cutting", "", 0L, false, false, false),
            StepsData("s2", "a", 2, "Sewing", "", 0L, false, false, false),
        )
        // The names are N0 to N4 by index, so N0 and N4 are the two Sewing orders.
        val orders = listOf("Sewing", "Order Fulfilled", "Cutting", "Awaiting Action", "Sewing")
            .mapIndexed { i, status -> order("a", "N$i", "0$i", day(0, "1$i:00"), status) }
        // A new state for each run, as the home screen keys its state on the choices: maps with
        // the same groups in another order are equal, so one state would keep the first order.
        var result = mutableStateOf(emptyMap<String, List<OrderData>>())
        fun group(groupAscending: Boolean) {
            result = mutableStateOf(emptyMap())
            // The group is sorted by name in ascending order. The result is read straight after
            // this call, so filterAndGroup must have set it by the time it returns.
            RecordFilterCoroutine(
                result, mutableStateOf(false), mutableStateOf("period_day"), mutableStateOf(""),
                mutableStateOf(orders), mutableStateOf(steps), mutableStateOf("status"),
                mutableStateOf(groupAscending), mutableStateOf(true), mutableStateOf("name")
            ).filterAndGroup()
        }
        group(true)
        // In ascending order, the awaiting group comes first, then the steps by rank, and
        // fulfilled comes last.
        assertEquals(listOf("Awaiting Action", "Cutting", "Sewing", "Order Fulfilled"), result.value.keys.toList())
        // Inside a group, the name sort puts N0 before N4.
        assertEquals(listOf("N0", "N4"), result.value["Sewing"]!!.map { it.name })
        group(false)
        // Descending order reverses the whole sequence, ends included.
        assertEquals(listOf("Order Fulfilled", "Sewing", "Cutting", "Awaiting Action"), result.value.keys.toList())
    }

    /** The main graph's OrdersExpandedScreen route (MainScreenLambda 1) below a start screen. */
    private fun showOrdersOf(phone: String) {
        // The phone and the "phone" option are set before the content exists, so the screen's
        // first composition reads them.
        vm.selectedPhone.value = phone
        vm.selectedOption.value = "phone"
        compose.runOnUiThread {
            compose.activity.setContent {
                val nav = rememberNavController()
                val scope = rememberCoroutineScope()
                NavHost(nav, "OrdersExpandedScreen") {
                    composable("OrdersExpandedScreen") {
                        // The route's composable lambda is called directly with the
                        // AnimatedContentScope, the back stack entry, the current composer and 0.
                        MainScreenLambda(nav, vm, false, scope, DrawerState(DrawerValue.Closed), 1).invoke(this, it, currentComposer, 0)
                    }
                }
            }
        }
        compose.waitForIdle()
    }

    @Test
    fun ordersExpandedShowsTheOrdersOfOneCustomer() {
        save(store("a", true), order("a", "Bahar", "0912111", day(0, "10:00")), order("a", "Bahar again", "0912111", day(3, "10:00")),
            order("a", "Arash", "0935222", day(0, "09:00")))
        val customer = CustomerData("c1", "a", "Bahar Customer", "0912111", "", "", "", 0L, false, false, "")
        val customers = vm.database.myCustomerDao() as CustomerDaoImpl
        // The generated DAO class's insert adapter writes the customer inside a Room transaction,
        // with no DAO method involved.
        runBlocking { CoroutinesRoom.execute(vm.database, true, Callable { customers.insertCustomerAdapter.insert(customer) }) }
        showOrdersOf("0912111")
        compose.waitUntil(5_000) { shown("Bahar again") }
        // Only orders whose phone matches show, together with the customer stored under that
        // phone.
        assertTrue(shown("Bahar") && shown("Bahar Customer") && !shown("Arash"))
        // The customer's phone icon dials that phone.
        compose.onAllNodesWithContentDescription("phone")[0].performClick()
        // The phone icon starts an activity, and Robolectric records it here as the next started
        // intent.
        val dial = shadowOf(compose.activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:0912111"), listOf(dial.action, dial.dataString))
    }

    @Test
    fun choosingASortInOrdersExpandedSavesItOnTheStoresRow() {
        save(store("a", true), order("a", "Bahar", "0912111", day(0, "10:00")))
        showOrdersOf("0912111")
        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText(text(R.string.name)).performClick()
        // The choice is saved on the store's row rather than in the preferences, so the test polls
        // the store flow, whose value may be null.
        compose.waitUntil(5_000) { runBlocking { vm.database.myStoreDao().getStore().first() }?.selectedSortOptionMain == "name" }
    }
}
