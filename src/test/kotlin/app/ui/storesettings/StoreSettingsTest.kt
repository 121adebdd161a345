/*
 * Checks store settings, the step editor, the employee form and store deletion for a user without
 * premium. Most tests call seed. seed signs up a user and inserts two stores, plus raw StepsData
 * rows for the selected store. It then replaces the activity's content with a small NavHost whose
 * routes pass indexes 3, 7 and 8 to NavGraphScreenLambda, opens the settings route and taps
 * through its tutorial. The tests act through the UI and check Room with q and s. One test starts
 * from the real app instead, adds stores from the drawer and checks the defaults they get. Room
 * and DataStore are wiped before and after each test.
 */
package app.ui.storesettings

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.main.NavGraphScreenLambda
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.signUpFreshUser

/** Store settings as a user without premium, through the main graph's routes 3, 7 and 8. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2000dp")
class StoreSettingsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(n: String) = compose.onAllNodes(hasText(n)).fetchSemanticsNodes().size
    private fun tags(t: String) = compose.onAllNodes(hasTestTag(t)).fetchSemanticsNodes().size
    /**
     * q and s bind the varargs, move to the first row and read column 0 on the calling thread.
     * Callers therefore use count(*), or query a row they have already waited for.
     */
    private fun q(sql: String, vararg a: Any): Int = vm.database.openHelper.readableDatabase.query(sql, a).use { it.moveToFirst(); it.getInt(0) }
    private fun s(sql: String, vararg a: Any): String = vm.database.openHelper.readableDatabase.query(sql, a).use { it.moveToFirst(); it.getString(0) }
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }

    @Before
    @After
    fun forget() {
        val database = vm.database
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /**
     * This is assigned inside the composition that showRoutes sets up, so showRoutes must run
     * before any navigate call.
     */
    private lateinit var nav: NavHostController
    private fun showRoutes() {
        // setContent replaces MainActivity's own screens. The plain "start" text and the "account
        // screen" stub are what the tests wait for to detect navigation to those routes.
        compose.runOnUiThread {
            compose.activity.setContent {
                nav = rememberNavController()
                NavHost(nav, "start") {
                    composable("start") { Text("start") }
                    // Each route renders the main graph's screen for the index it passes, sharing
                    // the test's vm.
                    composable("StoreSettingsScreen") { NavGraphScreenLambda(nav, vm, false, 3).invoke(this, it, currentComposer, 0) }
                    composable("MessageScreen") { NavGraphScreenLambda(nav, vm, false, 7).invoke(this, it, currentComposer, 0) }
                    composable("EmployeeScreen") { NavGraphScreenLambda(nav, vm, false, 8).invoke(this, it, currentComposer, 0) }
                    composable("AccountScreen") { Text("account screen") }
                }
            }
        }
        compose.waitForIdle()
    }

    private fun seed() {
        val owner = signUpFreshUser().objectId
        runBlocking {
            // Store b exists so that, after store a is deleted, the deletion test can check that
            // another store becomes selected.
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = owner), emptyList())
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "b", name = "Store b", selected = false, storeOwner = owner), emptyList())
        }
        val w = vm.database.openHelper.writableDatabase
        // Two steps at ranks 1 and 2 mean the next added step takes rank 3, which reaches the free
        // limit of 3.
        w.execSQL("INSERT INTO StepsData VALUES ('s1','a',1,'Cutting','',0,0,0,0)")
        w.execSQL("INSERT INTO StepsData VALUES ('s2','a',2,'Sewing','',0,0,0,0)")
        showRoutes()
        compose.runOnUiThread { nav.navigate("StoreSettingsScreen") }
        // "Sewing" appearing shows that the settings screen has loaded the raw-inserted steps.
        waitFor { count("Sewing") > 0 }
        // A first visit (the preferences are cleared): the tutorial marks the Steps tab, then the
        // Employees tab; each tap moves on.
        waitFor { count(text(R.string.lambda_promo_target_desc)) > 0 }
        compose.onNodeWithTag("introShowcaseOverlay").performClick()
        waitFor { count(text(R.string.lambda_products_target_desc)) > 0 && count(text(R.string.lambda_promo_target_desc)) == 0 }
        compose.onNodeWithTag("introShowcaseOverlay").performClick()
        waitFor { tags("introShowcaseOverlay") == 0 }
    }

    @Test
    fun renameStoreAndAddStepsUpToTheFreeLimit() {
        seed()
        // Rename: the name field and its save button write the store row the drawer lists.
        compose.onNode(hasSetTextAction() and hasText(text(R.string.store_settings_store_name))).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.store_settings_store_name))).performTextInput("Renamed shop")
        compose.onNodeWithText(text(R.string.store_settings_save)).performClick()
        // The rename is checked both in Room and in vm.storeList, which holds the store list the
        // drawer reads.
        waitFor { q("SELECT count(*) FROM StoreData WHERE id = 'a' AND name = 'Renamed shop'") == 1 }
        waitFor { vm.storeList.value?.any { it.name == "Renamed shop" } == true }

        // A third step (the free limit is 3) with a message template.
        compose.onNodeWithText(text(R.string.store_settings_add_step)).performClick()
        waitFor { tags("step_name") > 0 }
        compose.onNodeWithTag("step_name").performTextInput("Delivery")
        compose.onNodeWithTag("step_message").performTextClearance()
        compose.onNodeWithTag("step_message").performTextInput("Hi [Name], ready")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithTag("step_save").performClick()
        // Rank 3 follows the seeded ranks 1 and 2. All conditions must hold on one row, so if any
        // field is wrong the count stays at 0 and the wait times out.
        waitFor { q("SELECT count(*) FROM StepsData WHERE storeId = 'a' AND name = 'Delivery' AND message = 'Hi [Name], ready' AND rank = 3 AND shared = 0") == 1 }
        waitFor { count("Delivery") > 0 }

        // Opened again, it shows Shared off, and a save that leaves the switch alone keeps it off.
        compose.onNodeWithText("Delivery").performClick()
        waitFor { count("Hi [Name], ready") > 0 }
        compose.onNode(isToggleable()).assertIsOff()
        // performTextInput appends to the stored message, which the LIKE '%!%' check then finds.
        compose.onNodeWithTag("step_message").performTextInput("!")
        compose.onNodeWithTag("step_save").performClick()
        waitFor { q("SELECT count(*) FROM StepsData WHERE name = 'Delivery' AND message LIKE '%!%'") == 1 }
        assertEquals(0, q("SELECT shared FROM StepsData WHERE name = 'Delivery'"))
        // The next add must not start until the step form has closed, which is when no step_name
        // field remains.
        waitFor { count("Delivery") > 0 && tags("step_name") == 0 }

        // A fourth step asks for premium, whose button leads to the account screen.
        compose.onNodeWithText(text(R.string.store_settings_add_step)).performClick()
        waitFor { count(text(R.string.store_settings_premium_title)) > 0 }
        // With no step_name field, the premium prompt opened instead of the step form.
        assertEquals(0, tags("step_name"))
        compose.onNodeWithText(text(R.string.store_settings_see_plans)).performClick()
        waitFor { count("account screen") > 0 }
        // The count stays at 3, so the premium prompt added no row.
        assertEquals(3, q("SELECT count(*) FROM StepsData WHERE storeId = 'a'"))
    }

    @Test
    fun employeesNeedPremiumAndTheirFormSavesPermissions() {
        seed()
        // Reaching the employees tab and tapping add shows the premium_required dialog for this
        // non-premium user, and the dialog is then closed.
        compose.onNodeWithText(text(R.string.add_any_employees_you_have)).performClick()
        compose.onNodeWithText(text(R.string.add_employee)).performClick()
        waitFor { count(text(R.string.premium_required)) > 0 }
        compose.onNodeWithText(text(R.string.close)).performClick()

        // The employee form (the route the add button opens for premium users).
        compose.runOnUiThread { vm.employeeId.value = "null"; nav.navigate("EmployeeScreen") }
        waitFor { tags("employee_name") > 0 }
        // A user name that is not an e-mail is refused: the save question does not open.
        compose.onNodeWithTag("employee_name").performTextInput("sara")
        compose.onNodeWithTag("employee_save").performClick()
        // ShadowToast keeps the latest toast, so its text can be compared with the InvalidEmail
        // string.
        assertEquals(text(R.string.InvalidEmail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, tags("employee_confirm"))
        compose.onNodeWithTag("employee_name").performTextInput("@shop.test")
        compose.onNodeWithTag("employee_display_name").performTextInput("Sara")
        // The query below expects these two taps to set canInsertOrders and canManagePayments, and
        // to leave canDeleteOrders at 0.
        compose.onNodeWithTag("employee_permission_0").performClick()
        compose.onNodeWithTag("employee_permission_3").performClick()
        compose.onNodeWithTag("employee_save").performClick()
        compose.onNodeWithTag("employee_confirm").performClick()
        waitFor { q("SELECT count(*) FROM EmployeeData WHERE storeId = 'a' AND name = 'sara@shop.test' AND canInsertOrders = 1 AND canManagePayments = 1 AND canDeleteOrders = 0") == 1 }
        waitFor { count("Sara") > 0 }

        // Edit it: the list opens it with its stored values; take one permission away.
        compose.onNodeWithText("Sara").performClick()
        waitFor { tags("employee_name") > 0 && count("sara@shop.test") > 0 }
        // A second tap on the same permission must clear canManagePayments, while canInsertOrders
        // stays 1.
        compose.onNodeWithTag("employee_permission_3").performClick()
        compose.onNodeWithTag("employee_save").performClick()
        compose.onNodeWithTag("employee_confirm").performClick()
        waitFor { q("SELECT canManagePayments FROM EmployeeData WHERE name = 'sara@shop.test'") == 0 }
        // A single row remains, so saving an opened employee updates that row rather than
        // inserting a new one.
        assertEquals(1, q("SELECT count(*) FROM EmployeeData"))
        assertEquals(1, q("SELECT canInsertOrders FROM EmployeeData WHERE name = 'sara@shop.test'"))
    }

    /**
     * From the app's start, as a new user: the intro slider, a sign-up, then the drawer's Add store
     * twice. The store is saved with the five default steps and the Persian currency and becomes
     * the active one; its settings list them, and the delete question counts them.
     */
    @Test
    fun aStoreAddedFromTheDrawerHasTheFiveDefaultSteps() {
        // Home's tour, which could come up under the drawer's once home's targets are placed, is
        // taken as seen.
        vm.introSeen = true
        // A while loop taps Next until it disappears, so this does not depend on the slider's page
        // count.
        while (count(text(R.string.label_next)) > 0) compose.onNodeWithText(text(R.string.label_next)).performClick()
        if (count(text(R.string.label_finish)) > 0) compose.onNodeWithText(text(R.string.label_finish)).performClick()
        compose.waitForIdle()
        signUpFreshUser()
        // The fa locale lays the screen out right to left: the drawer comes in from the right. Its
        // tour runs on the first opening.
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.mainClock.advanceTimeBy(500)
        while (tags("introShowcaseOverlay") > 0) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
        // This reads the store DAO's first emission and gives its name, or null when there is no
        // store.
        fun activeStore() = runBlocking { vm.database.myStoreDao().getStore().first() }?.name
        for (name in listOf("First Shop", "Second Shop")) {
            compose.onNodeWithText(text(R.string.lambda_store)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput(name)
            compose.onNodeWithText(text(R.string.ok)).performClick()
            // Waiting until each new name is the active store shows that every added store becomes
            // the active one.
            waitFor { activeStore() == name }
        }
        // The subquery finds Second Shop's id, and the count of its steps must be 5.
        assertEquals(5, q("SELECT count(*) FROM StepsData WHERE storeId = (SELECT id FROM StoreData WHERE name = 'Second Shop')"))
        assertEquals("تومان", s("SELECT currency FROM StoreData WHERE name = 'Second Shop'"))

        // Its settings, from the drawer's active row.
        compose.onNodeWithContentDescription("Selected").performClick()
        waitFor { count("ثبت سفارش") > 0 }
        listOf("ثبت سفارش", "در حال پردازش و آماده سازی", "ارسال شده برای مشتری", "تحویل داده شده به مشتری", "پایان یافته")
            .forEach { assertEquals(it, 1, count(it)) }
        compose.onNode(hasSetTextAction() and hasText("تومان")).assertExists()
        compose.mainClock.advanceTimeBy(500)
        while (tags("introShowcaseOverlay") > 0) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
        compose.onNodeWithTag("store_delete").performClick()
        // The warning text includes the step count, so 5 here confirms the count of default steps.
        waitFor { count("This store with 5 steps and all its orders will be deleted.") > 0 }
    }

    // The dialogs are laid out at w320dp: at w400dp Robolectric lays a dialog's text field out
    // again and again, and Compose never goes idle.
    @Test
    fun deletingAStoreNeedsItsTypedWord() {
        seed()
        // The delete confirmation must stay disabled until the typed word is complete.
        compose.onNodeWithTag("store_delete").performClick()
        waitFor { count(text(R.string.delete_store_warning)) > 0 }
        val confirm = compose.onNode(hasText(text(R.string.delete)) and hasClickAction())
        confirm.assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.delete_store_typed_word_label))).performTextInput("delet")
        confirm.assertIsNotEnabled()
        // The field is found again by its current text "delet", and one more "e" makes "delete",
        // which enables the confirm button.
        compose.onNode(hasSetTextAction() and hasText("delet")).performTextInput("e")
        confirm.assertIsEnabled()
        confirm.performClick()
        // The row stays in place with deleted = 1. Store b is then selected, and the screen
        // returns to the "start" route.
        waitFor { q("SELECT deleted FROM StoreData WHERE id = 'a'") == 1 }
        waitFor { q("SELECT selected FROM StoreData WHERE id = 'b'") == 1 }
        waitFor { count("start") > 0 }
    }
}
