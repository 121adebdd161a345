// SelectionAction, the Settings screen's row action, is internal to the app's module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.material3.Text
import app.datastore.flow.DataResult
import app.main.ActionScreenLambda
import app.main.NavGraphScreenLambda
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import androidx.datastore.preferences.core.edit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks that the theme and calendar choices reach the preferences store the app reads, and that
 * the Terms and FAQ routes open and close.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Launches MainActivity; each test then drives a view model or a screen graph on top of it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The lower order makes this rule wrap the compose rule.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()

    /**
     * Resolved lazily from the activity, so it is the same instance the screens composed below
     * receive.
     */
    private val viewModel by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)

    // The preferences outlive a test: each leaves none to the tests after it.
    @After
    fun forgetPreferences() { runBlocking { viewModel.preferences.dataStore.edit { it.clear() } } }

    // Read as the rest of the app reads them (PrefFlowCollector): 4 is the calendar, 5 the dark theme.
    private fun stored(selector: Int) = runBlocking { DataResult(viewModel.preferences.dataStore.data, selector).first() }

    /** Taps an option of a Settings row as its button does: row 0 is the theme, row 1 the calendar. */
    private fun choose(row: Int, options: Map<String, String>, option: String) {
        // Runs on the UI thread with a fresh empty state for every call, so one choice leaves
        // nothing behind for the next.
        compose.runOnUiThread { SelectionAction(row, options, viewModel, mutableStateOf(""), option) }
    }

    /**
     * The keys are what gets stored: choosing "Encalender" stores "Encalender".
     */
    private val themes = mapOf("Light" to "Light", "Dark" to "Dark")
    private val calendars = mapOf("Encalender" to "Gregorian", "Facalender" to "Persian")

    @Test
    fun choosingThemeAndCalendarStoresThemWhereTheAppReadsThem() {
        // The defaults before any choice are light theme (false) and "Facalender"; this holds only
        // because every test clears the store afterwards.
        assertEquals(listOf<Any?>(false, "Facalender"), listOf(stored(5), stored(4)))
        choose(0, themes, "Dark")
        // The write is asynchronous, so the test polls for the stored value.
        compose.waitUntil(5_000) { stored(5) == true }
        choose(1, calendars, "Encalender")
        compose.waitUntil(5_000) { stored(4) == "Encalender" }
        // After both choices the view model's selection flag is false.
        assertEquals(false, viewModel.selectionFlag.value)
        // The first option of a row stores the other value again; the theme row leaves the calendar.
        choose(0, themes, "Light")
        compose.waitUntil(5_000) { stored(5) == false }
        assertEquals("Encalender", stored(4))
    }

    /** Shows the main graph's Terms (5) and FAQ (6) routes below a start screen; returns its controller. */
    private fun showRoutes(): NavHostController {
        // Assigned inside the composition; the waitForIdle below makes sure composition has run
        // before nav is returned, since a lateinit read before that throws.
        lateinit var nav: NavHostController
        compose.runOnUiThread {
            compose.activity.setContent {
                nav = rememberNavController()
                NavHost(nav, "start") {
                    composable("start") { Text("start") }
                    composable("TermsScreen") { NavGraphScreenLambda(nav, viewModel, false, 5).invoke(this, it, currentComposer, 0) }
                    composable("QaScreen") { NavGraphScreenLambda(nav, viewModel, false, 6).invoke(this, it, currentComposer, 0) }
                }
            }
        }
        compose.waitForIdle()
        return nav
    }

    @Test
    fun termsAndFaqRoutesShowTheirScreensAndGoBack() {
        val nav = showRoutes()
        // The routes the Settings screen's buttons navigate to.
        compose.runOnUiThread { nav.navigate("TermsScreen") }
        compose.onNodeWithText(text(R.string.terms_of_use_link), substring = true).assertExists()
        compose.onNodeWithText(text(R.string.privacy_policy_link), substring = true).performClick()
        // The link opens an activity whose data string equals the privacy-policy resource text
        // itself.
        assertEquals(text(R.string.privacy_policy_link), shadowOf(compose.activity).nextStartedActivity.dataString)
        // Back pops the Terms route, which leaves the start screen showing.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("start").assertExists()
        compose.runOnUiThread { nav.navigate("QaScreen") }
        compose.onNodeWithText(text(R.string.qa_app_bar_title)).assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("start").assertExists()
    }

    @Test
    fun theSettingsScreenStoresDarkThemeAndGregorianAndOpensTerms() {
        compose.runOnUiThread {
            compose.activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, "SettingsScreen") {
                    // The Settings screen is the start route; its Terms button navigates to the
                    // TermsScreen route registered beside it.
                    composable("SettingsScreen") { ActionScreenLambda(nav, viewModel, true, null, 1).invoke(this, it, currentComposer, 0) }
                    composable("TermsScreen") { NavGraphScreenLambda(nav, viewModel, false, 5).invoke(this, it, currentComposer, 0) }
                }
            }
        }
        compose.waitForIdle()
        // Tapping the dark-theme option stores true under key 5, just as choose(0, themes, "Dark")
        // does.
        compose.onNodeWithText(text(R.string.settings_darkTheme)).performClick()
        compose.waitUntil(5_000) { stored(5) == true }
        compose.onNodeWithText(text(R.string.settings_Encalender)).performClick()
        compose.waitUntil(5_000) { stored(4) == "Encalender" }
        compose.onNodeWithText(text(R.string.app_version), substring = true).assertExists()
        // Opens the Terms screen, whose terms-of-use link must then be shown.
        compose.onNodeWithText(text(R.string.terms_app_bar_title)).performClick()
        compose.onNodeWithText(text(R.string.terms_of_use_link), substring = true).assertExists()
    }
}
