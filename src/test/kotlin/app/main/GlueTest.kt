// OpenPreviewAction, home's order-row action, is internal to the app's module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.welralix.oms.R
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.billing.AppPreferences
import app.home.OpenPreviewAction
import app.order.OrderData
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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

/**
 * The main screen's back handling (ClickActionHandler kind 0, the leave-app buttons of DialogButtonLambda)
 * and the preview's showcase tour (its tabs are the targets), opened by the home order row's action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2000dp", shadows = [testsupport.PdfDocumentShadow::class])
class GlueTest {
    /**
     * Each test gets its own launched MainActivity; the view model below and every resource string
     * are taken from this activity.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * A lower rule order wraps a higher one, so this rule runs outside the compose rule and
     * encloses the activity's whole lifetime.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * Lazy, so the provider is asked only on first use, after the rule has started the activity;
     * every later use in a test returns the same activity-scoped instance.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    /**
     * Substring match over the merged tree, so a name inside a longer text still counts.
     */
    private fun has(t: String) = compose.onAllNodes(hasText(t, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Zero means the showcase tour is not on screen; any other count means it still covers the
     * preview.
     */
    private fun overlays() = compose.onAllNodes(hasTestTag("introShowcaseOverlay")).fetchSemanticsNodes().size
    /**
     * Each poll runs Robolectric's pending main-looper work before checking, so posted and
     * coroutine work can land; waitFor { true } therefore just drains the looper once, and a
     * condition still false after 10 seconds fails the test.
     */
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }

    /**
     * Runs both before and after every test, so each test starts from empty tables and empty
     * preferences (no stored tour flag) and leaves none behind for the next.
     */
    @Before
    @After
    fun forget() {
        // Captured first because the clearing runs off the main thread, and Room refuses
        // clearAllTables on the main thread.
        val database = vm.database
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /**
     * Assigned during composition in the tour test, then used from the UI thread to pop back to
     * the start route; the back-handling test never touches it.
     */
    private lateinit var nav: NavHostController

    /**
     * Creates the owner through a fresh sign-up, stores a selected store owned by them, writes one
     * order with raw SQL, then reads it back through the DAO so the test holds the OrderData
     * exactly as Room maps that row.
     */
    private fun seedOrder(): OrderData {
        val owner = signUpFreshUser().objectId
        runBlocking {
            vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true, storeOwner = owner), emptyList())
        }
        val w = vm.database.openHelper.writableDatabase
        // Every column is named, so the row does not depend on the table's column order.
        w.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','a','$owner','me','Bahar','0912555','2026/01/02 10:00','Dress','Blue','','0','100','Female','','','','Awaiting Action','0%','https://t/o1',0,0,0,'','','','0','0','','')")
        // First emission of the store's order flow, then its first order; an empty result throws,
        // which makes a failed insert visible here.
        return runBlocking { (vm.database.myDataDao() as app.order.OrderDao).getOrdersByStore("a").first().first() }
    }

    /**
     * Exact-text count, unlike has(), so the yes and no buttons are not confused with longer texts
     * that contain them.
     */
    private fun count(t: String) = compose.onAllNodes(hasText(t)).fetchSemanticsNodes().size
    /**
     * The dispatcher must be called on the UI thread; it hands the press to the most recently
     * added enabled callback, which is how an open drawer can take it before the leave question.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun backAsksBeforeLeavingAndClosesAnOpenDrawer() {
        // On a first run the intro slider covers the screen until it is finished.
        while (count(compose.activity.getString(R.string.label_next)) > 0) compose.onNodeWithText(compose.activity.getString(R.string.label_next)).performClick()
        // The finish button appears only on the slider's last page, after the loop above has
        // stepped through it.
        if (count(compose.activity.getString(R.string.label_finish)) > 0) compose.onNodeWithText(compose.activity.getString(R.string.label_finish)).performClick()
        val yes = compose.activity.getString(R.string.yes)
        val no = compose.activity.getString(R.string.no)
        // Lets the main screen settle after the slider before checking that no question is shown
        // yet.
        waitFor { true }
        // Baseline: without a back press, no yes button exists.
        assertEquals(0, count(yes))

        // Back on the main screen with the drawer closed: the leave-app question with its two buttons.
        back()
        // Exactly one of each: the question shows both buttons once.
        waitFor { count(yes) == 1 && count(no) == 1 }
        // Choosing no dismisses the question and keeps the activity open.
        compose.onNodeWithText(no).performClick()
        waitFor { count(no) == 0 }

        // With the drawer open, back only closes it.
        compose.onRoot().performTouchInput { swipeLeft() }
        // Moves the test clock a second forward so the drawer's opening animation can complete
        // before back is pressed.
        compose.mainClock.advanceTimeBy(1_000)
        waitFor { true }
        // This press goes to the open drawer.
        back()
        compose.mainClock.advanceTimeBy(1_000)
        waitFor { true }
        // No question appeared, so the drawer took the press.
        assertEquals(0, count(yes))
        // The drawer is closed now, so back reaches the leave-app handling again.
        back()
        waitFor { count(yes) == 1 }
    }

    /**
     * Starts from cleared preferences, so no stored tour flag exists yet.
     */
    @Test
    fun previewTourShowsOnTheFirstOpeningOnly() {
        val order = seedOrder()
        // A minimal nav graph replaces the activity's content: a plain start route and the preview
        // route rendered by MainScreenLambda, so the action's navigation has a real destination.
        compose.activity.setContent {
            // Kept in the field so the second half of the test can pop the preview.
            nav = rememberNavController()
            val scope = rememberCoroutineScope()
            NavHost(nav, "Start") {
                composable("Start") { Text("start") }
                // Invokes the screen's content lambda directly with the destination scope and
                // back-stack entry.
                composable("PreviewScreen") { MainScreenLambda(compose.activity, nav, vm, false, scope).invoke(this, it, currentComposer, 0) }
            }
        }
        // The start route is composed, so the graph exists before the action navigates.
        waitFor { has("start") }

        // First opening: the tour covers the preview; each tap moves to the next tab until it ends.
        compose.runOnUiThread { OpenPreviewAction(vm, order, compose.activity, nav).invoke() }
        // Both the order's customer and at least one overlay must be up: the preview opened with
        // its tour.
        waitFor { has("Bahar") && overlays() > 0 }
        // Caps the taps at 10, so a tour that never ends fails the assert below instead of looping
        // forever.
        var taps = 0
        while (overlays() > 0 && taps < 10) {
            // Each tap on the overlay advances to the next tab, and after the last one the overlay
            // is gone.
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            waitFor { true }
            taps++
        }
        // The tour ended within the allowed taps.
        assertEquals(0, overlays())
        // Polled because the DataStore write finishing the tour completes asynchronously.
        waitFor { runBlocking { vm.preferences.dataStore.data.first()[AppPreferences.previewIntroKey] } == true }

        // Second opening, with the view model's memory of it dropped: the stored flag keeps it hidden.
        compose.runOnUiThread { nav.popBackStack() }
        // Back on the placeholder, so the next action opens the preview afresh.
        waitFor { has("start") }
        // Without this reset the view model's own flag could hide the tour, and the test would not
        // prove anything about the stored preference.
        vm.previewInitialized = false
        compose.runOnUiThread { OpenPreviewAction(vm, order, compose.activity, nav).invoke() }
        waitFor { has("Bahar") }
        // Gives a delayed tour two seconds of test time to appear before asserting that none did.
        compose.mainClock.advanceTimeBy(2_000)
        waitFor { true }
        assertEquals(0, overlays())
    }
}
