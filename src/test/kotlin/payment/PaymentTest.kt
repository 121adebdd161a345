/*
 * Hosts the payment screen in its own NavHost set as MainActivity's content, with a "Start"
 * placeholder route that saving returns to. Setup logs in a fresh Parse user and adds three rows:
 * a store owned by someone else, an employee row for the user, and order o1, the last two written
 * with raw SQL. A payment is then added, edited, refused with an empty amount and deleted. After
 * each step the test checks the view model's paid and due amounts and the PaymentData row. forget
 * runs both before and after, so every test starts and ends with empty tables and preferences.
 */
package payment

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.signUpFreshUser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2000dp")
class PaymentTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(n: String) = compose.onAllNodes(hasText(n)).fetchSemanticsNodes().size
    /**
     * Runs raw SQL on Room's database with the arguments bound to the ? marks, and returns the
     * first column of the first row, or null when no row matches.
     */
    private fun s(sql: String, vararg a: Any): String? = vm.database.openHelper.readableDatabase.query(sql, a).use { if (it.moveToFirst()) it.getString(0) else null }
    /**
     * Idles the main looper on every poll so posted work runs, for up to 10 s.
     */
    private fun until(cond: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    // The order's paid and due amounts as the preview shows them.
    private fun paid() = vm.amountPaid.value?.toDoubleOrNull()
    private fun due() = vm.amountDue.value?.toDoubleOrNull()
    /**
     * Finds the text field whose text includes the given label.
     */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(text(label), substring = true))

    /**
     * Assigned during the first composition of the content set in the test.
     */
    private lateinit var nav: NavHostController
    // The preview's payments page sets the payment id ("null" for a new one) and opens the route.
    private fun openPayment(payId: String) {
        // The payment id is set before navigating so the screen reads it when it first composes.
        compose.runOnUiThread { vm.currentPayId.value = payId; nav.navigate("PaymentScreen") }
        // The form is ready once the amount label with its required mark appears.
        until { count(text(R.string.amount) + " *") > 0 }
    }
    private fun saveAndConfirm() {
        compose.onNode(hasContentDescription(text(R.string.save))).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // Saving and confirming returns to the "Start" route, whose "start" text marks the end of
        // the step.
        until { count("start") > 0 }
    }

    @org.junit.Before
    @org.junit.After
    fun forget() {
        val database = vm.database
        // Dispatchers.IO because Room does not allow clearAllTables on the main thread.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    @Test
    fun addEditRefuseEmptyAndDelete() {
        // Signed in as the app does it; the user is an employee of someone else's store, allowed to
        // manage payments, so only a payment's creator may edit it.
        val user = signUpFreshUser()
        app.core.CommonUtils.login(vm, user.objectId, "Sara", user.email, "")
        runBlocking {
            // storeOwner "owner1" is not this user, so the user is not the store's owner.
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = "owner1"), emptyList())
        }
        // The user's email is bound to the ? so the employee row belongs to this user; the values
        // follow the table's column order.
        vm.database.openHelper.writableDatabase.execSQL("INSERT INTO EmployeeData VALUES ('e1','a',?,'Sara',0,0,0,1,0,0,1,1,1,1,1,1,1,1,1)", arrayOf(user.email))
        // Order o1 in store "a", owned by "owner1"; the values follow the table's column order.
        vm.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO OrderData VALUES ('o1','a','owner1','','Bahar','0912','','','','','1000','','','','','','','','',0,0,0,'','','','0','0','','')")
        compose.activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "Start") {
                composable("Start") { Text("start") }
                // The route's content lambda is invoked directly with the back stack entry and the
                // current composer; false and 4 are passed as given.
                composable("PaymentScreen") { NavGraphScreenLambda(nav, vm, false, 4).invoke(this, it, currentComposer, 0) }
            }
        }
        // The new content composes on the next frame; nav is set there.
        compose.waitForIdle()
        compose.runOnUiThread {
            vm.currentOrderId.value = "o1"
            // The empty observers keep both LiveData values active, so they keep updating with no
            // screen observing them.
            vm.amountPaid.observeForever {}; vm.amountDue.observeForever {}
        }
        // The order's state must be loaded before the baseline is read: owner and status flags
        // set, paid 0, and due computed.
        until { vm.paymentOwnerState.value && vm.paymentStatusLabel.value && paid() == 0.0 && due() != null }
        // Waits until the login has written the user's email to preferences.
        until { runBlocking { vm.preferences.dataStore.data.first()[app.billing.AppPreferences.loggedUsernameKey] } == user.email }
        // Baseline for the checks below: with a due of 1000, a payment of 150 must leave 850.
        val dueBefore = due()!!

        // Add a cash payment of 150, created by the user: the order's paid amount rises and its
        // due amount falls by 150.
        openPayment("null")
        // A new payment's form shows the line naming the user's email as its creator exactly once.
        assertEquals(1, compose.onAllNodes(hasText("${text(R.string.created)} ${user.email} ${text(R.string.at)}", substring = true)).fetchSemanticsNodes().size)
        field(R.string.amount).performTextInput("150")
        field(R.string.noteRequired).performTextInput("first")
        saveAndConfirm()
        until { paid() == 150.0 && due() == dueBefore - 150 }
        // The order has exactly one payment row at this point.
        val id = s("SELECT id FROM PaymentData WHERE orderId = 'o1'")!!
        // No method was chosen, so the stored method is "Cash".
        assertEquals("Cash", s("SELECT method FROM PaymentData WHERE id = ?", id))
        assertEquals(user.email, s("SELECT admin FROM PaymentData WHERE id = ?", id))

        // Its creator edits it to 200: the form loads the payment's values.
        openPayment(id)
        until { count("150") > 0 }
        // The old value is cleared through the node that shows it; the amount field is then found
        // again by its label.
        compose.onNode(hasSetTextAction() and hasText("150")).performTextClearance()
        field(R.string.amount).performTextInput("200")
        saveAndConfirm()
        until { paid() == 200.0 && due() == dueBefore - 200 }
        // The note typed when adding, stored in customerName, survives the edit of the amount.
        assertEquals("first", s("SELECT customerName FROM PaymentData WHERE id = ?", id))

        // An empty amount is refused.
        openPayment(id)
        until { count("200") > 0 }
        compose.onNode(hasSetTextAction() and hasText("200")).performTextClearance()
        saveAndConfirm()
        assertEquals(text(R.string.required_input), ShadowToast.getTextOfLatestToast())
        // The refused save leaves the stored amount at "200".
        assertEquals("200", s("SELECT amount FROM PaymentData WHERE id = ?", id))

        // Delete: the confirm button waits for the typed word, then the payment is removed.
        openPayment(id)
        until { count("200") > 0 }
        // The last Delete button opens the dialog, and the dialog's own Delete button then becomes
        // the last match.
        compose.onAllNodes(hasText(text(R.string.delete)) and hasClickAction()).onLast().performClick()
        val confirm = compose.onAllNodes(hasText(text(R.string.delete)) and hasClickAction()).onLast()
        confirm.assertIsNotEnabled()
        field(R.string.delete_field_label).performTextInput("delete")
        // The confirm button is disabled until the word "delete" is typed.
        confirm.assertIsEnabled()
        confirm.performClick()
        // The row stays in the table with its deleted column set to 1.
        until { s("SELECT deleted FROM PaymentData WHERE id = ?", id) == "1" }
        // With the payment deleted, paid and due return to their baseline.
        until { paid() == 0.0 && due() == dueBefore }
    }
}
