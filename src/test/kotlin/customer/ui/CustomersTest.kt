/*
 * Drives the customer screens of MainActivity end to end under Robolectric. It covers adding,
 * refusing a duplicate phone, searching, editing, discarding on back, deleting, and building
 * customers from existing orders. Each test passes the intro slider, signs up a Parse user, writes
 * store "a" straight into the database as the selected store, then opens the customer list from
 * the drawer. Results are read from three places: the semantics tree, the Room table through the
 * activity's OrderViewModel, and the last "currentDestination" log message, which gives the
 * current route. Tables are emptied before and after each test, and preferences after it.
 */
package customer.ui

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.billing.AppConstants
import app.customer.CustomerData
import app.model.settings.StoreData
import app.order.OrderData
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testsupport.signUpFreshUser
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomersTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * Lazy because the activity exists only once the compose rule has launched it;
     * ViewModelProvider on the activity returns its activity-scoped instance.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }

    @Before
    fun emptyTables() { val db = vm.database; runBlocking(Dispatchers.IO) { db.clearAllTables() } }

    @After
    fun forget() { emptyTables(); runBlocking { vm.preferences.dataStore.edit { it.clear() } } }

    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(s: String) = compose.onAllNodes(hasText(s)).fetchSemanticsNodes().size
    private fun shown(s: String) = count(s) > 0
    private fun lastRoute() = ShadowLog.getLogsForTag("currentDestination").last().msg
    /**
     * Takes the first emission of the DAO's flow, which is the current customer rows of store "a".
     */
    private fun rows(): List<CustomerData> = runBlocking { vm.database.myCustomerDao().getCustomersByStore("a").first() }

    private fun passIntro() {
        // Clicks Next until it disappears and then Finish once if it is shown; when no intro
        // appears, both steps do nothing.
        while (count(text(R.string.label_next)) > 0) compose.onNodeWithText(text(R.string.label_next)).performClick()
        if (count(text(R.string.label_finish)) > 0) compose.onNodeWithText(text(R.string.label_finish)).performClick()
        compose.waitForIdle()
    }
    private fun passShowcase() {
        // Advancing the clock 500 ms lets the showcase overlay appear before the check; each tap
        // moves it on until it is gone.
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodesWithTag("introShowcaseOverlay").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick(); compose.waitForIdle()
        }
    }
    private fun openCustomers() {
        compose.onRoot().performTouchInput { swipeLeft() }
        // The first opening of the drawer can start its showcase, which must be dismissed before
        // the menu item can be tapped.
        compose.waitForIdle(); passShowcase()
        compose.onNodeWithText(text(R.string.customers)).performClick()
        // Navigation completes asynchronously, so the test waits on the logged route rather than
        // on idle.
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") }
        passShowcase()
    }
    /**
     * The id "a" matches the storeId used by order() and by rows().
     */
    private fun store() = AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true)
    /**
     * Only name and phone vary; the other columns get fixed or blank values so that
     * importOldCustomers can build customers from these orders.
     */
    private fun order(name: String, phone: String) = OrderData(
        id = UUID.randomUUID().toString(), storeId = "a", storeOwner = "", creator = "", name = name, phone = phone,
        date = "2026/01/01 10:00", product = "", summery = "", summery2 = "", price = "10", gprice = "4", gender = "",
        datestart = "", dateprocess = "", datecomplete = "", status = "", progress = "0%", orderLink = "",
        ownerEmail = "", tax = "0", discount = "0"
    )

    private fun addCustomer(name: String, phone: String) {
        compose.onNodeWithText(text(R.string.fab_add_customers)).performClick()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerDetailsScreen") }
        // The details form lists the name field first and the phone field second.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(name)
        fields[1].performTextInput(phone)
        compose.onNodeWithText(text(R.string.customer_add)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun addSearchEditDelete() {
        passIntro()
        signUpFreshUser()
        // The store is inserted directly with no products, skipping the store dialog.
        runBlocking { vm.database.myStoreDao().insertAll(store(), emptyList()) }
        compose.waitForIdle(); passShowcase()
        openCustomers()
        addCustomer("Arash", "0912111")
        compose.waitUntil(5_000) { rows().size == 1 }
        // The route check excludes "Details" because "CustomerDetailsScreen" also contains
        // "CustomerScreen".
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        addCustomer("Bahar", "0935222")
        compose.waitUntil(5_000) { rows().size == 2 }
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        // The third customer reuses the first one's phone and must be refused.
        addCustomer("Cyrus", "0912111")
        compose.waitForIdle()
        // The extra pause gives any background insert time to land, so a count of 2 shows the
        // refusal; the form stays on the details route.
        Thread.sleep(500); compose.waitForIdle()
        assertEquals(2, rows().size)
        assertTrue(lastRoute(), lastRoute().contains("CustomerDetailsScreen"))
        // back with edits: the discard dialog
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(R.string.customer_discard)).performClick()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        // Both earlier customers must still be listed after discarding.
        compose.waitUntil(5_000) { shown("Arash") && shown("Bahar") }
        // search
        compose.onNode(hasContentDescription("Search") and hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Bah")
        // Typing "Bah" filters the list until the non-matching customer is gone.
        compose.waitUntil(5_000) { !shown("Arash") }
        assertTrue(shown("Bahar"))
        compose.onNode(hasContentDescription("Close search") and hasClickAction()).performClick()
        compose.waitUntil(5_000) { shown("Arash") }
        // edit Arash
        compose.onAllNodes(hasContentDescription("More options"), useUnmergedTree = true)[1].performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerDetailsScreen") }
        val editedId = vm.selectedCustomerId.value
        compose.waitUntil(5_000) { shown("0912111") || shown("0935222") }
        // Another customer's phone is refused once; putting the own phone back asks nothing
        // until Edit is pressed again.
        val phoneField = compose.onAllNodes(hasSetTextAction())[1]
        // The edited customer's own phone is captured before the field is overwritten.
        val ownPhone = rows().first { it.id == editedId }.phone
        phoneField.performTextClearance(); phoneField.performTextInput(rows().first { it.id != editedId }.phone)
        compose.onNodeWithText(text(R.string.customer_edit)).performClick()
        compose.waitForIdle()
        // The other customer's phone makes Edit show the customerExist toast.
        assertEquals(text(R.string.customerExist), ShadowToast.getTextOfLatestToast())
        val refusals = ShadowToast.shownToastCount()
        phoneField.performTextClearance(); phoneField.performTextInput(ownPhone)
        compose.waitForIdle()
        assertEquals(refusals, ShadowToast.shownToastCount())
        // Restoring the own phone adds no toast, and no confirm dialog with OK appears.
        assertEquals(0, count(text(R.string.ok)))
        val nameField = compose.onAllNodes(hasSetTextAction())[0]
        nameField.performTextClearance(); nameField.performTextInput("Edited")
        compose.onNodeWithText(text(R.string.customer_edit)).performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // The same id now carries the new name, and the count stays 2, so the edit updated the row
        // instead of adding one.
        compose.waitUntil(5_000) { rows().any { it.name == "Edited" && it.id == editedId } }
        assertEquals(2, rows().size)
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        // delete Edited
        compose.waitUntil(5_000) { shown("Edited") }
        compose.onAllNodes(hasContentDescription("More options"), useUnmergedTree = true)[1].performClick()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerDetailsScreen") }
        // a changed gender alone is an edit too: back asks before dropping it
        compose.onNodeWithText(text(R.string.female)).performClick()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(R.string.customer_discard)).performClick()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        compose.onAllNodes(hasContentDescription("More options"), useUnmergedTree = true)[1].performClick()
        compose.waitUntil(5_000) { lastRoute().contains("CustomerDetailsScreen") }
        // Names from before the deletion, so the deleted one can be found afterwards as the one
        // missing from the table.
        val before = rows().map { it.name }
        compose.onAllNodes(hasContentDescription("Delete") and hasClickAction())[0].performClick()
        // The first Delete button opens a dialog, and OK confirms it.
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntil(5_000) { rows().size == 1 }
        compose.waitUntil(5_000) { lastRoute().contains("CustomerScreen") && !lastRoute().contains("Details") }
        // The lambda recomputes the missing name on each poll; that name must no longer be shown
        // in the list.
        compose.waitUntil(5_000) { rows().size == 1 && !shown(before.first { n -> rows().none { it.name == n } }) }
    }

    @Test
    fun importOldCustomers() {
        passIntro()
        signUpFreshUser()
        runBlocking {
            vm.database.myStoreDao().insertAll(store(), emptyList())
            // Three orders, two of which share a phone: the import must yield one customer per
            // phone, that is two.
            listOf(order("Arash", "0912111"), order("Arash2", "0912111"), order("Bahar", "0935222"))
                .forEach { vm.database.myDataDao().insertOrderOrUpdate(it, emptyList()) }
        }
        compose.waitForIdle(); passShowcase()
        openCustomers()
        // Each poll idles the main looper so work posted there by the background import can run;
        // the wait allows up to 60 s.
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); rows().size == 2 }
        assertEquals(setOf("0912111", "0935222"), rows().map { it.phone }.toSet())
        compose.waitUntil(5_000) { shown("Bahar") }
    }
}
