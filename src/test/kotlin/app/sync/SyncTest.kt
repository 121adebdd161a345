/*
 * Tests the app's two-way sync with a local Parse server through the real MainActivity. One test
 * stages unsynced Room rows, checks that they reach Parse with role ACLs and are marked synced,
 * then edits the server row and checks that the change comes back down. A second test checks that
 * a first sync seeds the sample store. A third checks the remote-config notice dialog. The tests
 * read Room through raw SQL in column and Parse through ParseQuery. forgetEverything waits for any
 * sync to reach FINISHED before it wipes Room and DataStore, both before and after each test.
 */
package app.sync

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.billing.AppConstants
import app.billing.AppPreferences
import app.customer.CustomerData
import app.db.storedata.StepsDataForOrder
import app.order.OrderData
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.parse.ParseObject
import com.parse.ParseQuery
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.online
import testsupport.setServerConfig
import testsupport.signUpFreshUser
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** The two-way sync with the local Parse server, and its remote config notice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SyncTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(t: String) = compose.onAllNodes(hasText(t)).fetchSemanticsNodes().size
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    /**
     * Runs the query on the IO dispatcher and returns the first column of every row as strings, so
     * a Boolean column comes back as "1" or "0". An empty result gives an empty list.
     */
    private fun column(sql: String): List<String> {
        val db = vm.database
        return runBlocking(Dispatchers.IO) { db.openHelper.readableDatabase.query(sql).use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } } }
    }

    @Before
    @After
    fun forgetEverything() {
        // A sync still running ends first: its Parse answers would reach the next test's counters.
        waitFor { vm.syncStatus.value == OrderState.FINISHED }
        val db = vm.database
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /**
     * The slider only shows on a fresh install. There, four Next taps must reach the page that
     * offers Finish, or the Finish lookup fails.
     */
    private fun passIntroAndShowcase() {
        if (count(text(R.string.label_next)) > 0) {
            repeat(4) { compose.onNodeWithText(text(R.string.label_next)).performClick() }
            compose.onNodeWithText(text(R.string.label_finish)).performClick()
        }
        // Advancing the compose clock 500 ms lets the showcase overlay appear before the loop
        // checks for it. The loop then taps through however many showcase steps there are.
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodes(androidx.compose.ui.test.hasTestTag("introShowcaseOverlay")).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
    }

    /** The home refresh button, then the whole sync (roles, upload, download) to its end. */
    private fun refreshAndWait(done: () -> Boolean) {
        // A sync already running (from sign-in) ignores the button.
        waitFor { vm.syncStatus.value == OrderState.FINISHED }
        compose.onNodeWithContentDescription("refresh").performClick()
        waitFor { vm.syncStatus.value == OrderState.FINISHED && done() }
    }

    @Test
    fun unsyncedRowsGoUpUnderTheStoreRolesAndServerChangesComeDown() {
        // Not a first sync: the store made here is the only one (no sample store is seeded).
        runBlocking { vm.preferences.dataStore.edit { it[AppPreferences.lastFetchKey] = 1L } }
        online(vm)
        val user = signUpFreshUser()
        // A random store id keys the order, customer and step rows. The ParseQuery lookups below
        // therefore cannot match rows that earlier runs left on the server.
        val storeId = UUID.randomUUID().toString()
        val order = OrderData(
            id = UUID.randomUUID().toString(), storeId = storeId, storeOwner = user.objectId, creator = "", name = "Bahar",
            phone = "0912", date = "2024/01/01 10:00", product = "Rug", summery = "", summery2 = "", price = "10", gprice = "0",
            gender = "", datestart = "", dateprocess = "", datecomplete = "", status = "", progress = "0%", orderLink = "",
            ownerEmail = "", tax = "0", discount = "0",
        )
        val step = StepsDataForOrder(storeId, order.id, 1, "Received", "", "", "", false, true)
        val db = vm.database
        val customers = vm.customerDao
        runBlocking(Dispatchers.IO) {
            // The store is inserted with synced = false, so the upload pass has it to send along
            // with the order, step and customer.
            db.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = storeId, name = "S", selected = true, storeOwner = user.objectId, synced = false), emptyList())
            db.myDataDao().insertOrderOrUpdate(order, listOf(step))
            customers.insertCustomerAdapter.insert(CustomerData("c-$storeId", storeId, "Bahar", "0912", "", "", "", 0L, false, false, ""))
        }
        passIntroAndShowcase()

        // Up: the order, its step and the customer are saved on the server and marked synced here.
        refreshAndWait {
            // Each comparison against listOf("1") needs exactly one row in that table, and that
            // row must be synced. A second row, or a row still at 0, keeps the wait going.
            column("SELECT synced FROM orderdata") == listOf("1") && column("SELECT synced FROM customerdata") == listOf("1") &&
                column("SELECT synced FROM stepsdatafororder") == listOf("1")
        }
        val saved = ParseQuery.getQuery<ParseObject>("Order").whereEqualTo("orderId", order.id).first
        assertEquals("Bahar", saved.getString("name"))
        // The uploaded order must grant write access to role "A" + storeId and read access to role
        // "E" + storeId. If the object has no ACL, the !! fails the test.
        assertTrue(saved.acl!!.getRoleWriteAccess("A$storeId") && saved.acl!!.getRoleReadAccess("E$storeId"))
        // A count of exactly 1 also proves that the upload did not create duplicate Customer or
        // StepForOrder objects.
        assertEquals(1, ParseQuery.getQuery<ParseObject>("Customer").whereEqualTo("customerId", "c-$storeId").count())
        assertEquals(1, ParseQuery.getQuery<ParseObject>("StepForOrder").whereEqualTo("stepId", step.id).count())
        // The last fetch time was set to 1 before sign-up, so a value above 1 shows that the sync
        // wrote a new time.
        assertTrue(runBlocking { vm.preferences.getLastRefreshTime().first() } > 1L)

        // Down: a change made on the server reaches Room on the next sync.
        saved.put("name", "Changed")
        // save() runs on the test thread, so the server holds "Changed" before the refresh below
        // starts.
        saved.save()
        // The downloaded store comes unselected and is selected again after FINISHED (dataSyncSince).
        refreshAndWait {
            column("SELECT name FROM orderdata") == listOf("Changed") &&
                column("SELECT id FROM storedata WHERE selected = 1") == listOf(storeId)
        }
    }

    @Test
    fun comingOnlineSignedInWithNoStoreSeedsTheSampleStoreAndItsOrder() {
        // No lastFetchKey is set here, so the sync that follows sign-up counts as a first sync.
        online(vm)
        val user = signUpFreshUser()
        passIntroAndShowcase()
        // The sync that coming online starts is a first one: it seeds the sample store.
        waitFor { vm.syncStatus.value == OrderState.FINISHED && column("SELECT orderId FROM productorderdata").isNotEmpty() }
        // single() fails the test unless the seed created exactly one order.
        val orderId = column("SELECT id FROM orderdata").single()
        assertEquals(listOf(user.objectId), column("SELECT storeOwner FROM storedata WHERE selected = 1"))
        assertEquals(5, column("SELECT id FROM stepsdata").size)
        // Sorted by rank, the seeded order's steps must show the first three done and the last two
        // not done.
        assertEquals(listOf("1", "1", "1", "0", "0"), column("SELECT done FROM stepsdatafororder WHERE orderId = '$orderId' ORDER BY rank"))
        assertEquals(listOf(orderId), column("SELECT orderId FROM paymentdata"))
        // Home lists the sample order.
        val customer = column("SELECT name FROM orderdata").single()
        waitFor { count(customer) > 0 }
    }

    @Test
    fun aNoticeSetInTheServersConfigShowsAndIsStored() {
        // This is the same 1 to 100000 scheme as the rate test, so the number is never the 0 that
        // the finally block restores.
        val number = (System.currentTimeMillis() / 1000 % 100000).toInt() + 1
        setServerConfig("""{"notice_number":$number,"notice_message":"Server notice $number"}""")
        try {
            // Not a first sync: it seeds no sample store to outlive this test.
            runBlocking { vm.preferences.dataStore.edit { it[AppPreferences.lastFetchKey] = 1L } }
            signUpFreshUser()
            // The config is read when the main screen starts.
            compose.activityRule.scenario.recreate()
            waitFor { count("Server notice $number") > 0 }
            // onNode requires exactly one match, so the notice dialog must hold exactly one
            // clickable node.
            compose.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
            waitFor { count("Server notice $number") == 0 }
            // The stored pair is polled rather than asserted once, because the DataStore write may
            // land after the dialog has closed.
            waitFor {
                val prefs = runBlocking { vm.preferences.dataStore.data.first() }
                prefs[AppPreferences.noticeNumberKey] == number && prefs[AppPreferences.noticeMessageKey] == "Server notice $number"
            }
        } finally {
            setServerConfig("""{"notice_number":0,"notice_message":""}""")
        }
    }
}
