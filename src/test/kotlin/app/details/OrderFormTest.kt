package app.details

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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
@Config(qualifiers = "w400dp-h2000dp")
class OrderFormTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(n: String) = compose.onAllNodes(hasText(n)).fetchSemanticsNodes().size
    private fun q(sql: String, vararg a: Any): Int = vm.database.openHelper.readableDatabase.query(sql, a).use { it.moveToFirst(); it.getInt(0) }
    private fun s(sql: String, vararg a: Any): String = vm.database.openHelper.readableDatabase.query(sql, a).use { it.moveToFirst(); it.getString(0) }

    private var navRef: androidx.navigation.NavHostController? = null
    private fun open() {
        compose.activity.setContent {
            val nav = rememberNavController(); navRef = nav
            val scope = rememberCoroutineScope()
            NavHost(nav, "Start") {
                composable("Start") { Text("start") }
                composable("DetailsScreen") { DetailsScreen(nav, vm, false, scope) }
                composable("PreviewScreen") { Text("preview screen") }
            }
            androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate("DetailsScreen") }
        }
        compose.waitForIdle()
    }

    // Each test starts and ends with empty tables and preferences.
    @org.junit.Before
    @org.junit.After
    fun forget() {
        val database = vm.database
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    @Test
    fun newOrderThenEditThenDelete() {
        signUpFreshUser()
        runBlocking {
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = com.parse.ParseUser.getCurrentUser().objectId), emptyList())
        }
        val w = vm.database.openHelper.writableDatabase
        w.execSQL("INSERT INTO StepsData VALUES ('s1','a',1,'Cutting','',0,0,0,0)")
        w.execSQL("INSERT INTO StepsData VALUES ('s2','a',2,'Sewing','',0,0,0,0)")
        compose.runOnUiThread {
            vm.currentOrderId.value = "null"
            vm.customerId.value = "c1"; vm.customerName.value = "Bahar"; vm.customerPhone.value = "0912555"
        }
        open()
        compose.waitUntil(5_000) { count(text(R.string.details_new_title)) > 0 }
        // prefilled from the customer fields
        compose.onNodeWithText("Bahar").assertExists()
        compose.onNodeWithText("0912555").assertExists()
        compose.onNodeWithText(text(R.string.details_submit)).performClick()
        compose.waitUntil(10_000) { q("SELECT count(*) FROM OrderData WHERE name = ?", "Bahar") == 1 }
        compose.waitUntil(10_000) { q("SELECT count(*) FROM CustomerData WHERE phone = ?", "0912555") == 1 }
        assertEquals(2, q("SELECT count(*) FROM StepsDataForOrder s JOIN OrderData o ON o.id = s.orderId WHERE o.name = ?", "Bahar"))
        compose.waitUntil(5_000) { count("preview screen") > 0 }
        val id = s("SELECT id FROM OrderData WHERE name = 'Bahar'")
        compose.waitUntil(5_000) { vm.orderName.value == "Bahar" }

        // Edit: the order's values load; change the name and save through the confirmation.
        compose.runOnUiThread { vm.currentOrderId.value = id; vm.customerId.value = "null"; navRef!!.navigate("DetailsScreen") }
        compose.mainClock.advanceTimeBy(1000)
        compose.waitUntil(5_000) { count(text(R.string.details_edit_title)) > 0 }
        compose.onNode(hasSetTextAction() and hasText("Bahar")).assertExists()
        compose.onNode(hasSetTextAction() and hasText("Bahar")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.name))).performTextInput("Bahar2")
        compose.onNodeWithText(text(R.string.details_save)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntil(10_000) { q("SELECT count(*) FROM OrderData WHERE name = ?", "Bahar2") == 1 }
        // Delete: the delete button (owner) asks, then the order is marked deleted.
        compose.waitForIdle()
        compose.runOnUiThread { vm.currentOrderId.value = id; navRef!!.navigate("DetailsScreen") }
        compose.waitUntil(5_000) { count(text(R.string.detailsOfferYes)) > 0 }
        compose.onNodeWithText(text(R.string.detailsOfferYes)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntil(10_000) { q("SELECT deleted FROM OrderData WHERE id = ?", id) == 1 }
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        signUpFreshUser()
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true), emptyList()) }
        compose.runOnUiThread {
            vm.currentOrderId.value = "null"
            vm.customerId.value = "c1"; vm.customerName.value = ""; vm.customerPhone.value = "0912555"
        }
        open()
        compose.waitUntil(5_000) { count(text(R.string.details_new_title)) > 0 }
        compose.onNodeWithText(text(R.string.details_submit)).performClick()
        compose.waitForIdle()
        // The empty name field is marked with its error message; the filled phone is not.
        val error = androidx.compose.ui.semantics.SemanticsProperties.Error
        compose.onNode(hasSetTextAction() and hasText(text(R.string.name)) and androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(error)).assertExists()
        compose.onNode(hasSetTextAction() and hasText("0912555") and androidx.compose.ui.test.SemanticsMatcher.keyNotDefined(error)).assertExists()
        // Nothing is stored and the form stays open.
        assertEquals(0, q("SELECT count(*) FROM OrderData"))
        assertEquals(0, count("preview screen"))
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
        val shown = String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", today.year, today.month, today.day)
        compose.onNodeWithText(shown, substring = true).performClick()
        compose.waitForIdle()
        compose.onNode(androidx.compose.ui.test.hasContentDescription("next day")).performClick()
        compose.onNodeWithText("\u0627\u0648\u06a9\u06cc").performClick()
        compose.waitForIdle()
        val tomorrow = calendar.DateValue(java.util.Date(System.currentTimeMillis() + 86_400_000L))
        val shown2 = String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", tomorrow.year, tomorrow.month, tomorrow.day)
        assertTrue(count(shown2) > 0)
        runBlocking { vm.preferences.dataStore.edit { it[app.billing.AppPreferences.calenderKey] = "Encalender" } }
        compose.waitForIdle()
        val greg = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH))
        compose.waitUntil(5_000) { count(greg) > 0 }
    }
}
