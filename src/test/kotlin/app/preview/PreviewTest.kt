// OpenPreviewAction, home's order-row action, is internal to the app's module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.printToLog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.home.OpenPreviewAction
import app.utils.AppUtils
import app.main.MainScreenLambda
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
import testsupport.enterQuantity
import testsupport.online
import testsupport.signUpFreshUser
import testsupport.windowNodes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2000dp", shadows = [testsupport.PdfDocumentShadow::class])
class PreviewTest {
    /**
     * Each test gets its own launched MainActivity; the view model and strings come from it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Lower order, so this rule wraps the compose rule.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * Lazy, read once the activity exists; every use returns the same activity-scoped instance.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    /**
     * A string resource in the activity's current locale, so labels match whatever language the
     * app shows.
     */
    private fun text(id: Int) = compose.activity.getString(id)
    // Amounts as the app prints them with the store's default invoice settings, right to left (in
    // the app's locale's digits).
    private fun f(amount: String) = AppUtils.formatNumber(amount, "", false, true)
    /**
     * True if any merged node contains the text.
     */
    private fun has(t: String) = compose.onAllNodes(hasText(t, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * A tagged node containing the value; substring, so a formatted amount with a currency still
     * matches.
     */
    private fun tagged(t: String, value: String) =
        compose.onAllNodes(hasTestTag(t) and hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Exact match, needed for small amounts: f("0") as a substring would also be found inside
     * f("360") or f("480").
     */
    private fun taggedExactly(t: String, value: String) =
        compose.onAllNodes(hasTestTag(t) and hasText(value)).fetchSemanticsNodes().isNotEmpty()
    // A product line's card (ProductItemPreview) showing [value].
    private fun line(name: String, value: String) =
        compose.onAllNodes(hasText(name, substring = true) and hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Returns the first column of the first row as a string, or null for no rows; arguments bind
     * to the ? placeholders, and use() closes the cursor.
     */
    private fun s(sql: String, vararg a: Any): String? =
        vm.database.openHelper.readableDatabase.query(sql, a).use { if (it.moveToFirst()) it.getString(0) else null }
    /**
     * Timeout adjustable for the server sync; each poll drains the main looper before checking.
     */
    private fun waitFor(timeoutMillis: Long = 10_000, cond: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    // A text's number with Persian digits read as ASCII ones, without grouping or the currency.
    private fun number(t: String): String =
        t.map { if (it in '\u06f0'..'\u06f9') '0' + (it - '\u06f0') else it }.filter { it in '0'..'9' || it == '.' }.joinToString("")
    /**
     * The empty substring matches every node with text; the unmerged tree keeps each text in its
     * own node, so a number is seen on its own rather than joined with its row.
     */
    private fun shownNumbers(): List<String> = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .map { n -> number(n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString() ?: "") }
    /**
     * Null while the remaining row is absent; otherwise only its digits, so "310" compares
     * regardless of digits and grouping.
     */
    private fun remaining(): String? = compose.onAllNodes(hasTestTag("previewRemaining")).fetchSemanticsNodes().firstOrNull()
        ?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString()?.let { number(it) }

    // Home's order row opens the preview through the app's "PreviewScreen" route; its payment
    // button opens the "PaymentScreen" route.
    private fun openPreview(order: app.order.OrderData) {
        // Set to true before the content is composed; the tour test resets this same flag to
        // false.
        vm.previewInitialized = true
        // Replaces the activity's content with a three-route graph: a start placeholder, the
        // preview and the payment screen.
        compose.activity.setContent {
            val nav = rememberNavController()
            val scope = rememberCoroutineScope()
            NavHost(nav, "Start") {
                composable("Start") { Text("start") }
                composable("PreviewScreen") {
                    MainScreenLambda(compose.activity, nav, vm, false, scope).invoke(this, it, currentComposer, 0)
                }
                // The payment route is built with NavGraphScreenLambda, so the preview's payment
                // button has a destination.
                composable("PaymentScreen") { NavGraphScreenLambda(nav, vm, false, 4).invoke(this, it, currentComposer, 0) }
            }
            // Runs once after the first composition, when the nav controller already exists, and
            // opens the order from inside the composition's scope.
            androidx.compose.runtime.LaunchedEffect(Unit) { OpenPreviewAction(vm, order, compose.activity, nav).invoke() }
        }
    }

    /**
     * Renders the unmerged tree as "text|tag;" for each node, depth first; used only in the
     * failure dump below.
     */
    private fun collectTexts(n: androidx.compose.ui.semantics.SemanticsNode): String =
        (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString() ?: "") + "|" +
            (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) ?: "") + ";" +
            n.children.joinToString("") { collectTexts(it) }

    /**
     * Before and after each test, empties the tables and the preferences; server-side objects are
     * untouched.
     */
    @org.junit.Before
    @org.junit.After
    fun forget() {
        val database = vm.database
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /**
     * One long flow over a single order: totals, steps, SMS, tax, discount, payments and the sync
     * of a done step.
     */
    @Test
    fun previewTotalsStepsSmsAndTax() {
        signUpFreshUser()
        // The signed-in user's id becomes the store's and order's owner.
        val owner = com.parse.ParseUser.getCurrentUser().objectId
        // A store of this test's own: the sync below makes its roles on the server.
        val a = "a" + java.util.UUID.randomUUID()
        runBlocking {
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = a, name = "Store a", selected = true, storeOwner = owner), emptyList())
        }
        val w = vm.database.openHelper.writableDatabase
        // The order carries a 10% tax and no discount; its stored price is 0 until the preview
        // recomputes it.
        w.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','$a','$owner','me','Bahar','0912555','2026/01/02 10:00','Dress','Blue','','0','100','Female','','','','Awaiting Action','0%','https://t/o1',0,0,0,'','','','10','0','','')")
        // 100 × 2 = 200.
        w.execSQL("INSERT INTO ProductOrderData (id,storeId,orderId,price,count,name,unit,`group`,isActive,date,admin,timestamp,deleted,synced) VALUES ('p1','$a','o1','100','2','Cloth','m','',1,'','',0,0,0)")
        // 50 × 3 = 150, so the subtotal is 350.
        w.execSQL("INSERT INTO ProductOrderData (id,storeId,orderId,price,count,name,unit,`group`,isActive,date,admin,timestamp,deleted,synced) VALUES ('p2','$a','o1','50','3','Button','pc','',1,'','',0,0,0)")
        // The bracketed placeholders are filled from the order when the step's SMS is opened.
        w.execSQL("INSERT INTO StepsDataForOrder (id,storeId,orderId,rank,name,message,date,admin,done,timestamp,synced,shared,adminName) VALUES ('s1','$a','o1',1,'Cutting','Hi [Name] ([Date]), [Product/Service]: total [Total], paid [Paid], due [Due]','','',0,0,0,0,'')")
        // A second step, so marking both later brings progress to 100%.
        w.execSQL("INSERT INTO StepsDataForOrder (id,storeId,orderId,rank,name,message,date,admin,done,timestamp,synced,shared,adminName) VALUES ('s2','$a','o1',2,'Sewing','','','',0,0,0,0,'')")
        // One earlier cash payment of 100, which later sets what is paid and what remains due.
        w.execSQL("INSERT INTO PaymentData (id,storeId,orderId,customerName,details,amount,date,admin,synced,deleted,timestamp,method) VALUES ('pay1','$a','o1','Bahar','','100','2026/01/02','me',0,0,0,'Cash')")
        // Read back through the DAO, so openPreview gets the row as Room maps it.
        val order = runBlocking { (vm.database.myDataDao() as app.order.OrderDao).getOrdersByStore(a).first().first() }
        openPreview(order)
        // The customer, the line totals (100 x 2, 50 x 3) and the total: 350 + 10% tax.
        try {
            waitFor { has("Bahar") }
            waitFor { line("Cloth", f("200")) && line("Button", f("150")) }
            // 350 + 10% of 350 = 385.
            waitFor { tagged("previewTotal", f("385")) }
        } catch (e: Throwable) {
            println("PREVIEWDIAG lines=${vm.productListLive.value} total=${vm.finalTotalLive.value} name=${vm.orderName.value} order=${vm.selectedOrder.value}")
            compose.onRoot().printToLog("PREVIEWDIAG")
            println("PREVIEWDIAG tree=" + compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { n -> collectTexts(n) })
            throw e
        }

        // No step is done yet, so no step shows its SMS icon.
        waitFor { s("SELECT price FROM OrderData WHERE id = 'o1'") == "385.0" && vm.selectedOrder.value?.price == "385.0" && vm.selectedOrder.value?.product == "Cloth, Button" }
        // By now the recomputed total 385.0 and the joined line names "Cloth, Button" are stored
        // on the order and mirrored in the view model.
        compose.onNodeWithText(text(R.string.preview_tab_steps)).performClick()
        waitFor { has("Cutting") }
        // With no step done, no step shows an SMS icon.
        assertEquals(0, compose.onAllNodes(hasTestTag("previewStepSms")).fetchSemanticsNodes().size)

        // Tapping the first step marks it done; its date shows in the Persian calendar (the default).
        compose.onNodeWithText("Cutting").performClick()
        // Both the stored row and the view model's step list must show the step as done.
        waitFor { s("SELECT done FROM StepsDataForOrder WHERE id = 's1'") == "1" && vm.orderSteps.value?.first()?.done == true }
        // The raw stored date, formatted below in both calendars for comparison.
        val doneDate = s("SELECT date FROM StepsDataForOrder WHERE id = 's1'")!!
        // Under the done step: who did it, the signed-in user's e-mail.
        val email = com.parse.ParseUser.getCurrentUser().email
        // The step's admin column records the signed-in user's e-mail.
        assertEquals(email, s("SELECT admin FROM StepsDataForOrder WHERE id = 's1'"))
        waitFor { has(email) }
        val persian = app.ui.compat.ViewUtilsCompat.formatDateAndTime(doneDate, true)
        val gregorian = app.ui.compat.ViewUtilsCompat.formatDateAndTime(doneDate, false)
        // The two formats must differ, or the later calendar switch would prove nothing.
        assert(persian != gregorian)
        // The shown date uses the Persian form, the default calendar.
        waitFor { has(persian) }

        // Only the done step shows the SMS icon; its SMS carries the template filled from the
        // order, its date in the Persian calendar (the time in the app's locale's digits).
        assertEquals(1, compose.onAllNodes(hasTestTag("previewStepSms")).fetchSemanticsNodes().size)
        // Tapping the icon starts an SMS intent, which Robolectric records instead of launching.
        compose.onNodeWithTag("previewStepSms").performClick()
        // The most recently started intent, taken from the shadow activity.
        val sms: Intent = shadowOf(compose.activity).nextStartedActivity
        // Addressed to the order's phone number through the sms: scheme.
        assertEquals("sms:0912555", sms.dataString)
        // The placeholders are filled in order: the customer, the order date with a zero-padded
        // time, the joined line names, total 385, paid 100, due 385 − 100 = 285.
        assertEquals("Hi Bahar (1404/10/12 ${String.format("%02d:%02d", 10, 0)}), Cloth, Button: total ${f("385")}, paid ${f("100")}, due ${f("285")}", sms.getStringExtra("sms_body"))

        // Every step done: the order is fulfilled at 100%.
        compose.onNodeWithText("Sewing").performClick()
        // The second step is stored as done.
        waitFor { s("SELECT done FROM StepsDataForOrder WHERE id = 's2'") == "1" }
        // 2 of 2 steps done gives 100%.
        waitFor { s("SELECT progress FROM OrderData WHERE id = 'o1'") == "100%" }
        // The expected status text depends on flowState: the escaped literal when it is true,
        // otherwise the English text.
        val fulfilled = if (vm.flowState.value) "\u0633\u0641\u0627\u0631\u0634 \u06a9\u0627\u0645\u0644 \u0634\u062f\u0647" else "Order Fulfilled"
        // The status is written in the matching language.
        waitFor { s("SELECT status FROM OrderData WHERE id = 'o1'") == fulfilled }

        // Settings → Gregorian: the done date follows the chosen calendar.
        runBlocking { vm.preferences.dataStore.edit { it[app.billing.AppPreferences.calenderKey] = "Encalender" } }
        // Changing only the preference re-renders the done date in the Gregorian form, without
        // reopening the preview.
        waitFor { has(gregorian) }

        // A tax of 7.5% adds its fraction: 350 + 26.25.
        compose.onNodeWithText(text(R.string.preview_tab_products)).performClick()
        // The tax editor opens from the preview's menu on the products tab.
        compose.onNodeWithTag("previewMenu").performClick()
        compose.onNodeWithText(text(R.string.preview_edit_tax)).performClick()
        // Exactly one editable field must be on screen, or onNode fails; clearing first keeps the
        // old value from prefixing the new one.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("7.5")
        compose.onNodeWithTag("previewEditConfirm").performClick()
        // 350 × 1.075 = 376.25, a fractional total stored as is.
        waitFor { s("SELECT price FROM OrderData WHERE id = 'o1'") == "376.25" }

        // A tax of 20% makes the total 420.
        compose.onNodeWithTag("previewMenu").performClick()
        compose.onNodeWithText(text(R.string.preview_edit_tax)).performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("20")
        compose.onNodeWithTag("previewEditConfirm").performClick()
        // 350 × 1.2 = 420.
        waitFor { tagged("previewTotal", f("420")) }
        // The tax is stored as the entered text.
        waitFor { s("SELECT tax FROM OrderData WHERE id = 'o1'") == "20" }

        // A discount of 10, in the discount dialog, makes the total 410.
        compose.onNodeWithTag("previewMenu").performClick()
        compose.onNodeWithText(text(R.string.preview_edit_discount)).performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("10")
        compose.onNodeWithTag("previewEditConfirm").performClick()
        // 420 − 10 = 410, so the discount comes off after the tax is added.
        waitFor { tagged("previewDiscount", f("10")) && tagged("previewTotal", f("410")) }
        // The discount is stored as the entered text.
        waitFor { s("SELECT discount FROM OrderData WHERE id = 'o1'") == "10" }

        // The payments page lists the order's payment in its row (LazyItemContent): method and
        // amount, and what is still to pay (410 - 100).
        compose.onNodeWithText(text(R.string.preview_tab_payments)).performClick()
        // The payment row shows its method label and its amount.
        waitFor { has(text(R.string.cash)) && has(f("100")) }
        // 410 − 100 = 310.
        waitFor { remaining() == "310" }

        // Add payment → 150: the page lists the payment of 150 and 160 is left to pay.
        compose.onNodeWithText(text(R.string.save_payment)).performClick()
        // Waits for the amount field of the payment form to appear.
        waitFor { compose.onAllNodes(hasSetTextAction() and hasText(text(R.string.amount), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText(text(R.string.amount), substring = true)).performTextInput("150")
        // The save button is matched by its content description.
        compose.onNode(hasContentDescription(text(R.string.save))).performClick()
        // Waits for the save to settle before confirming with OK.
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // Any payment other than the seeded one is the new payment of 150.
        waitFor { s("SELECT amount FROM PaymentData WHERE orderId = 'o1' AND id != 'pay1'") == "150" }
        // 410 − 100 − 150 = 160; the form is closed again, and 150 appears as a whole node's
        // number.
        waitFor { has(text(R.string.save_payment)) && remaining() == "160" && shownNumbers().contains("150") }

        // A sync (the refresh button's action) takes the step up with its e-mail.
        online(vm)
        // Up to 60 seconds for the sync with the server to finish.
        waitFor(60_000) { vm.syncStatus.value == app.viewmodel.OrderState.FINISHED }
        app.util.AppHelpers.closeOrEmpty(vm)
        // Waits for a finished sync that has also marked the done step as synced.
        waitFor(60_000) {
            vm.syncStatus.value == app.viewmodel.OrderState.FINISHED && s("SELECT synced FROM StepsDataForOrder WHERE id = 's1'") == "1"
        }
        // Reads the step back from the server by its id; getFirst throws if no object matches, and
        // its admin must be the same e-mail.
        assertEquals(email, com.parse.ParseQuery.getQuery<com.parse.ParseObject>("StepForOrder").whereEqualTo("stepId", "s1").first.getString("admin"))
    }

    /**
     * An employee with step and payment rights is stopped by an ended subscription, which marks
     * and records nothing.
     */
    @Test
    fun anEmployeeMarksStepsUntilTheSubscriptionEndsThenSeesTheNoSubscriptionDialog() {
        val user = signUpFreshUser()
        // Someone else's store; the signed-in user is its employee, allowed to manage steps and
        // payments (the view model's store observer loads these permissions by e-mail).
        val store = AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = "owner1", endDate = "2099/01/01 10:00")
        // Owned by another user, with an end date far in the future, so the subscription is
        // running.
        runBlocking { vm.database.myStoreDao().insertAll(store, emptyList()) }
        val w = vm.database.openHelper.writableDatabase
        // Positional values in table order; the employee is matched by e-mail, falling back to the
        // username when the user has no e-mail.
        w.execSQL("INSERT INTO EmployeeData VALUES ('e1','a',?,'Sara',0,0,0,1,0,0,1,1,1,1,1,1,1,1,1)", arrayOf(user.email ?: user.username))
        // The order belongs to the other owner and starts at 0% progress.
        w.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','a','owner1','me','Bahar','0912555','2026/01/02 10:00','','','','100','100','Female','','','','Awaiting Action','0%','',0,0,0,'','','','0','0','','')")
        w.execSQL("INSERT INTO StepsDataForOrder (id,storeId,orderId,rank,name,message,date,admin,done,timestamp,synced,shared,adminName) VALUES ('s0','a','o1',0,'Measuring','','','',0,0,0,0,'')")
        // Two steps, so marking one gives 50%.
        w.execSQL("INSERT INTO StepsDataForOrder (id,storeId,orderId,rank,name,message,date,admin,done,timestamp,synced,shared,adminName) VALUES ('s1','a','o1',1,'Cutting','','','',0,0,0,0,'')")
        // Opens the first order of store a.
        openPreview(runBlocking { (vm.database.myDataDao() as app.order.OrderDao).getOrdersByStore("a").first().first() })
        waitFor { has("Bahar") }

        // While the subscription runs, the employee marks a step.
        compose.onNodeWithText(text(R.string.preview_tab_steps)).performClick()
        // The employee's permissions load asynchronously, so the test waits for canManageSteps
        // before tapping.
        waitFor { has("Measuring") && vm.cartUiState.value?.canManageSteps == true }
        compose.onNodeWithText("Measuring").performClick()
        // 1 of 2 steps done gives 50%.
        waitFor { s("SELECT done FROM StepsDataForOrder WHERE id = 's0'") == "1" && s("SELECT progress FROM OrderData WHERE id = 'o1'") == "50%" }

        // The subscription ends.
        runBlocking { vm.database.myStoreDao().insertAll(store.copy(endDate = "2020/01/01 10:00"), emptyList()) }
        // The view model has picked up the store with the past end date.
        waitFor { vm.storeDataLive.value?.endDate == "2020/01/01 10:00" }

        // Tapping a step shows the no-subscription dialog and marks nothing.
        compose.onNodeWithText(text(R.string.preview_tab_steps)).performClick()
        waitFor { has("Cutting") }
        // The tap is answered with the no-subscription dialog.
        compose.onNodeWithText("Cutting").performClick()
        waitFor { has(text(R.string.no_subscription_restore_backup_dialog)) }
        // The step stays undone.
        assertEquals("0", s("SELECT done FROM StepsDataForOrder WHERE id = 's1'"))
        // Progress is unchanged at 50%.
        assertEquals("50%", s("SELECT progress FROM OrderData WHERE id = 'o1'"))
        // Closing the dialog removes it.
        compose.onNodeWithText(text(R.string.close)).performClick()
        waitFor { !has(text(R.string.no_subscription_restore_backup_dialog)) }

        // So does the save-payment button: the payment form does not open.
        compose.onNodeWithText(text(R.string.preview_tab_payments)).performClick()
        compose.onNodeWithText(text(R.string.save_payment)).performClick()
        // The dialog opened by the save-payment button is identified by the askedLogOut string.
        waitFor { has(text(R.string.askedLogOut)) }
        // No amount field is shown, so the payment form never opened.
        assertEquals(0, compose.onAllNodes(hasSetTextAction() and hasText(text(R.string.amount), substring = true)).fetchSemanticsNodes().size)
        // No payment row was written.
        assertEquals("0", s("SELECT count(*) FROM PaymentData"))
    }

    /**
     * One product line, reformatted, changed in quantity and finally removed, each time with the
     * stored totals following.
     */
    @Test
    fun aProductLineIsChangedAndRemoved() {
        signUpFreshUser()
        val owner = com.parse.ParseUser.getCurrentUser().objectId
        val store = AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = owner)
        runBlocking { vm.database.myStoreDao().insertAll(store, emptyList()) }
        val w = vm.database.openHelper.writableDatabase
        // The stored price of 360 already equals the single line below.
        w.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','a','$owner','me','Bahar','0912555','2026/01/02 10:00','Tulip','','','360','0','Female','','','','Awaiting Action','0%','https://t/o1',0,0,0,'','','','0','0','','')")
        // 120 × 3 = 360.
        w.execSQL("INSERT INTO ProductOrderData (id,storeId,orderId,price,count,name,unit,`group`,isActive,date,admin,timestamp,deleted,synced) VALUES ('l1','a','o1','120','3','Tulip','pc','',1,'','',0,0,0)")
        openPreview(runBlocking { (vm.database.myDataDao() as app.order.OrderDao).getOrdersByStore("a").first().first() })
        // The card shows the quantity with its unit and the line total; the order total matches.
        waitFor { line("Tulip", "3 pc") && line("Tulip", f("360")) && tagged("previewTotal", f("360")) }

        // With Show decimals on and rounding to thousands (Store settings, Invoice), the amount rows follow.
        runBlocking { vm.database.myStoreDao().insertAll(store.copy(decimalBool = true, roundDigitNum = "3"), emptyList()) }
        // Exact match on the subtotal formatted with those settings.
        waitFor { taggedExactly("previewSubtotal", AppUtils.formatNumber("360", "3", true, true)) }
        // Writing the original store back restores the default formatting, checked next.
        runBlocking { vm.database.myStoreDao().insertAll(store, emptyList()) }
        waitFor { taggedExactly("previewSubtotal", f("360")) }

        // A tap on the line opens the quantity dialog on it (see windowNodes); 4 instead of 3.
        compose.onNodeWithText("Tulip", substring = true).performClick()
        // The block checks that the dialog's two editable fields hold the current quantity 3 and
        // price 120 before 4 is entered.
        compose.mainClock.enterQuantity(text(R.string.grams), text(R.string.OrderStatusApproved), "4") {
            assertEquals(listOf("3", "120"), windowNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text })
        }
        // Price and count joined in SQL: only the count changed.
        waitFor { s("SELECT price || ' x ' || count FROM ProductOrderData WHERE id = 'l1'") == "120 x 4" }
        // 120 × 4 = 480.
        waitFor { line("Tulip", "4 pc") && line("Tulip", f("480")) && tagged("previewTotal", f("480")) }
        // The order's stored price follows the line.
        waitFor { s("SELECT price FROM OrderData WHERE id = 'o1'") == "480.0" }

        // The remove icon asks first; OK removes the line and the total is 0.
        compose.onNodeWithContentDescription("Remove").performClick()
        // The confirmation text is shown before anything is removed.
        compose.onNodeWithText(text(R.string.preview_remove_line)).assertExists()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // The line stays in the table, flagged as deleted.
        waitFor { s("SELECT deleted FROM ProductOrderData WHERE id = 'l1'") == "1" }
        // An exact match is needed here, since f("0") as a substring would also match other
        // amounts.
        waitFor { !has("Tulip") && taggedExactly("previewTotal", f("0")) }
        // With no lines left, the stored price is 0.0.
        waitFor { s("SELECT price FROM OrderData WHERE id = 'o1'") == "0.0" }

        // The details page shows the order's link.
        compose.onNodeWithText(text(R.string.preview_tab_info)).performClick()
        // The details tab shows the order's stored link.
        waitFor { has("https://t/o1") }
    }
}
