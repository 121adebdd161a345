/*
 * Runs the server's rate prompt end to end under Robolectric. The test writes a server config with
 * a fresh rate_number, signs up a user and recreates MainActivity. It then waits for the rate
 * dialog, checks that the number reached DataStore, and answers the dialog until it closes. A
 * finally block puts rate_number back to 0 so later tests get no prompt. Every waitFor poll idles
 * the main looper first, so work posted there runs between checks.
 */
package app.signup

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.billing.AppPreferences
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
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
import testsupport.setServerConfig
import testsupport.signUpFreshUser
import java.net.HttpURLConnection
import java.net.URL

/** The server's rate dialog (remote config rate_number), shown by the main screen to a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServerDialogsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Order -2 is below the compose rule's default order of -1, so this rule wraps the compose
     * rule: it starts before the activity launches and ends after it closes.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(t: String) = compose.onAllNodes(hasText(t)).fetchSemanticsNodes().size
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    private fun stored() = runBlocking { vm.preferences.dataStore.data.first() }

    /**
     * This runs both before and after each test, so a rate number stored by one test never hides
     * the dialog in the next.
     */
    @Before
    @After
    fun forgetPreferences() {
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    @Test
    fun aNewRateNumberOnTheServerAsksForARatingAndIsStored() {
        // Seconds since the epoch, taken modulo 100000, plus 1 give a number from 1 to 100000. For
        // example, 1700000123 s gives 123 + 1 = 124. The +1 keeps the number above the 0 that the
        // finally block restores.
        val number = (System.currentTimeMillis() / 1000 % 100000).toInt() + 1
        setServerConfig("""{"notice_number":0,"rate_number":$number}""")
        try {
            signUpFreshUser()
            // The config is read when the main screen starts.
            compose.activityRule.scenario.recreate()
            waitFor { count(text(R.string.rateCustomerService)) > 0 }
            // The number is stored as soon as the dialog shows, so the next start does not ask again.
            waitFor { stored()[AppPreferences.rateNumberKey] == number }
            // The dialog is answered in two taps, great and then rate, and only the second is
            // expected to close it.
            compose.onNodeWithText(text(R.string.great)).performClick()
            compose.onNodeWithText(text(R.string.rate)).performClick()
            waitFor { count(text(R.string.rateCustomerService)) == 0 }
        } finally {
            setServerConfig("""{"rate_number":0}""")
        }
    }
}
