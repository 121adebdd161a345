/*
 * Robolectric Compose tests of the order form screen: creating a new order, editing and then
 * deleting one from its preview, refusing an empty required field, and choosing a date in the
 * picker. Every test shares one view model, taken from the activity, and through it one Room
 * database and one preferences store; these are cleared before and after each test. A test seeds
 * rows through DAOs or raw SQL and sets the view model's customer fields on the UI thread before
 * the form is shown. It then drives the UI and polls the database with q until the background save
 * is visible.
 */
package app.details

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.lifecycle.ViewModelProvider
import androidx.datastore.preferences.core.edit
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.signUpFreshUser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", shadows = [testsupport.PdfDocumentShadow::class])
class OrderFormTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * A lower order makes JUnit apply this rule outside the compose rule, so it wraps the
     * activity's whole lifetime.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * This is lazy because the activity exists only once the compose rule has started. Taking the
     * view model from the activity's provider gives the same instance the app's screens use.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    /**
     * Counting returns 0 when no node matches, where onNodeWithText would fail. This lets
     * waitUntil and the asserts test for absence.
     */
    private fun count(n: String) = compose.onAllNodes(hasText(n)).fetchSemanticsNodes().size
    /**
     * Binds the arguments, reads column 0 of the first row as an Int and closes the cursor, so the
     * query must return a row.
     */
    private fun q(sql: String, vararg a: Any): Int = vm.database.openHelper.readableDatabase.query(sql, a).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Replaces the activity's content with a small graph whose start and preview routes show plain
     * text. Tests can then tell when the form has navigated away by looking for "preview screen".
     */
    private fun open() {
        compose.activity.setContent {
            val nav = rememberNavController()
            val scope = rememberCoroutineScope()
            NavHost(nav, "Start") {
                composable("Start") { Text("start") }
                composable("DetailsScreen") { DetailsScreen(nav, vm, false, scope) }
                composable("PreviewScreen") { Text("preview screen") }
            }
            // The navigation runs in an effect after the first composition, when the NavHost's
            // graph is set, which leaves "Start" on the back stack below the form.
            androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate("DetailsScreen") }
        }
        compose.waitForIdle()
    }

    // Each test starts and ends with empty tables and preferences.
    @org.junit.Before
    @org.junit.After
    fun forget() {
        val database = vm.database
        // Room rejects clearAllTables on the main thread, so it runs on the IO dispatcher. The
        // database is read from the view model before that, on the test thread.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    @Test
    fun newOrderIsStoredWithItsSteps() {
        signUpFreshUser()
        runBlocking {
            // The store is owned by the user signed in just above, and it is the selected store
            // that the form saves into.
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = com.parse.ParseUser.getCurrentUser().objectId), emptyList())
        }
        val w = vm.database.openHelper.writableDatabase
        // Positional inserts add two steps, ranked 1 and 2, to store "a". The check further down
        // expects both to be copied to the new order.
        w.execSQL("INSERT INTO StepsData VALUES ('s1','a',1,'Cutting','',0,0,0,0)")
        w.execSQL("INSERT INTO StepsData VALUES ('s2','a',2,'Sewing','',0,0,0,0)")
        compose.runOnUiThread {
            // The order id "null" makes the form open as a new order, as the wait for the
            // new-order title shows. The fields are set before open() so the form's first
            // composition reads them.
            vm.currentOrderId.value = "null"
            vm.customerId.value = "c1"; vm.customerName.value = "Bahar"; vm.customerPhone.value = "0912555"
        }
        open()
        compose.waitUntil(5_000) { count(text(R.string.details_new_title)) > 0 }
        // prefilled from the customer fields
        compose.onNodeWithText("Bahar").assertExists()
        compose.onNodeWithText("0912555").assertExists()
        compose.onNodeWithText(text(R.string.details_submit)).performClick()
        // Saving finishes in the background, so the test polls the table rather than reading it
        // once.
        compose.waitUntil(10_000) { q("SELECT count(*) FROM OrderData WHERE name = ?", "Bahar") == 1 }
        compose.waitUntil(10_000) { q("SELECT count(*) FROM CustomerData WHERE phone = ?", "0912555") == 1 }
        // Each step of the store is copied to the order, so the order ends up with two step rows.
        assertEquals(2, q("SELECT count(*) FROM StepsDataForOrder s JOIN OrderData o ON o.id = s.orderId WHERE o.name = ?", "Bahar"))
        // After a successful save, the form navigates to the preview route.
        compose.waitUntil(5_000) { count("preview screen") > 0 }
    }

    /**
     * From the app's start: home's order row opens the preview, whose edit icon opens the form on
     * that order; the changed name is saved through its confirmation, then the form deletes it.
     */
    @Test
    fun previewEditIconEditsThenDeletesTheOrder() {
        // The signed-in user's id is the owner of both the store and the order, so the delete
        // later in this test is offered to the owner.
        val owner = signUpFreshUser().objectId
        runBlocking { vm.preferences.dataStore.edit { it[app.billing.AppPreferences.previewIntroKey] = true } }
        runBlocking {
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = owner), emptyList())
        }
        // The date uses the column's "yyyy/MM/dd HH:mm" format and the current time, so home's
        // default list of today's orders includes this order.
        val now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
        // A raw insert gives every column of OrderData a value, with synced and deleted both 0.
        vm.database.openHelper.writableDatabase.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','a','$owner','me','Bahar','0912555','$now','Dress','','','0','0','Female','$now','','','','0%','',0,0,0,'','','','0','0','','')")
        // The intro slider (a first run), then home's tour.
        while (count(text(R.string.label_next)) > 0) compose.onNodeWithText(text(R.string.label_next)).performClick()
        // The finish button closes the slider once the next buttons are gone.
        if (count(text(R.string.label_finish)) > 0) compose.onNodeWithText(text(R.string.label_finish)).performClick()
        compose.waitUntil(10_000) { count("Bahar") > 0 }
        // The loop only sees an overlay that is already composed, so the test clock is moved on
        // first.
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodes(hasTestTag("introShowcaseOverlay")).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }

        // Edit: the order's values load in the form; the changed name is saved through the confirmation.
        compose.onNodeWithText("Bahar").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Edit")).fetchSemanticsNodes().isNotEmpty() }
        // The app bar's edit button (the tax and discount rows show the edit icon too).
        compose.onNode(hasContentDescription("Edit") and hasClickAction()).performClick()
        compose.waitUntil(5_000) { count(text(R.string.details_edit_title)) > 0 }
        // Clearing the name leaves the field empty, so it then matches by its label text,
        // R.string.name, in the next step.
        compose.onNode(hasSetTextAction() and hasText("Bahar")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.name))).performTextInput("Bahar2")
        compose.onNodeWithText(text(R.string.details_save)).performClick()
        compose.waitForIdle()
        // Saving an edit asks for confirmation, and OK accepts it.
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntil(10_000) { q("SELECT count(*) FROM OrderData WHERE name = ?", "Bahar2") == 1 }
        // Back in the preview, then on home, with the new name.
        compose.waitUntil(5_000) { count("Bahar2") > 0 && count(text(R.string.details_edit_title)) == 0 }
        // Back from the preview returns to home, where the list must show the renamed order.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(5_000) { count(text(R.string.preview)) == 0 && count("Bahar2") > 0 }

        // Delete: the owner's delete button asks, then the order is marked deleted and home drops it.
        compose.onNodeWithText("Bahar2").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Edit")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Edit") and hasClickAction()).performClick()
        // After the edit icon, the test waits for the detailsOfferYes text, clicks it and then
        // accepts with OK.
        compose.waitUntil(5_000) { count(text(R.string.detailsOfferYes)) > 0 }
        compose.onNodeWithText(text(R.string.detailsOfferYes)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // The row stays in the table; only its deleted column turns to 1, and home then leaves the
        // order out.
        compose.waitUntil(10_000) { q("SELECT deleted FROM OrderData WHERE id = ?", "o1") == 1 }
        compose.waitUntil(5_000) { count("Bahar2") == 0 }
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        signUpFreshUser()
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true), emptyList()) }
        compose.runOnUiThread {
            vm.currentOrderId.value = "null"
            // Only the name is empty, so exactly one field should show an error.
            vm.customerId.value = "c1"; vm.customerName.value = ""; vm.customerPhone.value = "0912555"
        }
        open()
        compose.waitUntil(5_000) { count(text(R.string.details_new_title)) > 0 }
        compose.onNodeWithText(text(R.string.details_submit)).performClick()
        compose.waitForIdle()
        // The empty name field is marked with its error message; the filled phone is not.
        val error = androidx.compose.ui.semantics.SemanticsProperties.Error
        // With no name typed in, the field shows its label, so the label text finds it. The Error
        // semantics key is set only on fields that carry an error message.
        compose.onNode(hasSetTextAction() and hasText(text(R.string.name)) and androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(error)).assertExists()
        compose.onNode(hasSetTextAction() and hasText("0912555") and androidx.compose.ui.test.SemanticsMatcher.keyNotDefined(error)).assertExists()
        // Nothing is stored and the form stays open.
        assertEquals(0, q("SELECT count(*) FROM OrderData"))
        assertEquals(0, count("preview screen"))
        // A refused form writes no customer row either.
        assertEquals(0, q("SELECT count(*) FROM CustomerData WHERE phone = ?", "0912555"))
    }

    @Test
    fun persianDatePickerAndGregorianSetting() {
        signUpFreshUser()
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true), emptyList()) }
        compose.runOnUiThread { vm.currentOrderId.value = "null" }
        open()
        compose.waitUntil(5_000) { count(text(R.string.details_new_title)) > 0 }
        val today = calendar.DateValue(java.util.Date())
        // The form shows DateValue's fields as year/month/day, each zero-padded, so month 5
        // appears as "05". English digits are forced so the string matches the text on screen.
        val shown = String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", today.year, today.month, today.day)
        // Substring matching allows for the date sitting inside a longer text.
        compose.onNodeWithText(shown, substring = true).performClick()
        compose.waitForIdle()
        compose.onNode(androidx.compose.ui.test.hasContentDescription("next day")).performClick()
        compose.onNodeWithText("\u0627\u0648\u06a9\u06cc").performClick()
        compose.waitForIdle()
        // Adding 86,400,000 ms, which is 24 hours, to the current time gives the day the picker
        // moved to.
        val tomorrow = calendar.DateValue(java.util.Date(System.currentTimeMillis() + 86_400_000L))
        val shown2 = String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", tomorrow.year, tomorrow.month, tomorrow.day)
        assertTrue(count(shown2) > 0)
        // Opened again, the picker starts from the day picked, not from today.
        compose.onNodeWithText(shown2, substring = true).performClick()
        compose.waitForIdle()
        compose.onNode(androidx.compose.ui.test.hasContentDescription("next day")).performClick()
        compose.onNodeWithText("\u0627\u0648\u06a9\u06cc").performClick()
        compose.waitForIdle()
        // The second pick starts from the day chosen before, so one more "next day" lands two days
        // ahead.
        val afterTomorrow = calendar.DateValue(java.util.Date(System.currentTimeMillis() + 2 * 86_400_000L))
        assertTrue(count(String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", afterTomorrow.year, afterTomorrow.month, afterTomorrow.day)) > 0)
        // Changing this preference while the form is open should redraw the date in the Gregorian
        // format.
        runBlocking { vm.preferences.dataStore.edit { it[app.billing.AppPreferences.calenderKey] = "Encalender" } }
        compose.waitForIdle()
        // The expected text is the same day two ahead, formatted as "dd MMM yyyy" in English.
        val greg = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH))
        compose.waitUntil(5_000) { count(greg) > 0 }
    }
}
