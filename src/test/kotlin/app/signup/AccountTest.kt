package app.signup

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.billing.AppPreferences
import app.viewmodel.OrderViewModel
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testsupport.ensureParseInitialized
import testsupport.signUpFreshUser
import java.util.UUID

/**
 * The account area (app/signup) driven as a user drives it: the drawer's Account item opens
 * AccountScreen; the forms talk to the local Parse server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class AccountTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()

    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun lastRoute() = ShadowLog.getLogsForTag("currentDestination").last().msg
    private fun count(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().size
    private fun shown(text: String) = count(hasText(text, substring = true)) > 0
    private fun button(label: String) = compose.onNode(hasText(label) and hasClickAction())
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))
    private fun stored() = runBlocking { vm.preferences.dataStore.data.first() }
    private fun freshEmail() = "acc_" + UUID.randomUUID().toString().take(8) + "@example.com"

    // Each test starts signed out, and leaves no account and no preferences to the tests after it.
    @Before
    fun signedOut() {
        ensureParseInitialized(compose.activity)
        ParseUser.logOut()
        // A last fetch time other than 0: the sync at login is not a first one, so it seeds no
        // sample store, and no role lookups of its are left in flight when a test logs out.
        runBlocking { vm.preferences.dataStore.edit { it.clear(); it[app.billing.AppPreferences.lastFetchKey] = 1L } }
    }

    @After
    fun forgetEverything() {
        // A sign-in through the app reads or makes the trial on the server: that ends before the
        // logout, or its answer would reach the next test with no user.
        if (stored()[AppPreferences.isLoggedKey] == true) waitUntilIdled(15_000) { stored()[AppPreferences.subscriptionEndDateKey] != null }
        ParseUser.logOut()
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /** Taps through the tour shown (home's over a store, then the drawer's), to its end. */
    private fun passTour() {
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodesWithTag("introShowcaseOverlay").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
    }

    /** From the app's start through the intro and the drawer (and its tour) to its Account item. */
    private fun openAccount() {
        while (shown(text(R.string.label_next))) compose.onNodeWithText(text(R.string.label_next)).performClick()
        if (shown(text(R.string.label_finish))) compose.onNodeWithText(text(R.string.label_finish)).performClick()
        compose.waitForIdle()
        passTour()
        // The fa locale lays the screen out right to left, so the drawer comes in from the right.
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitForIdle()
        passTour()
        compose.onNodeWithText(text(R.string.account)).performClick()
        compose.waitUntil(5_000) { lastRoute().contains("AccountScreen") }
    }

    // Parse answers on the main thread: its looper runs while waiting.
    private fun waitUntilIdled(timeout: Long, condition: () -> Boolean) =
        compose.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForHome() = waitUntilIdled(15_000) { lastRoute().contains("HomeScreen") }

    private fun trialRows(user: ParseUser) = ParseQuery.getQuery<ParseObject>("Subscription").whereEqualTo("user", user).find()

    private fun fillSignUp(name: String, email: String, password: String, confirm: String) {
        field(text(R.string.full_name)).performTextReplacement(name)
        field(text(R.string.email)).performTextReplacement(email)
        field(text(R.string.password)).performTextReplacement(password)
        field(text(R.string.confirm_password)).performTextReplacement(confirm)
        button(text(R.string.sign_up)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun aUserSignedUpOnTheServerLogsInAndGoesHome() {
        val user = signUpFreshUser()
        val (email, password) = user.email to "pw-" + user.username.removePrefix("user_")
        ParseUser.logOut()
        openAccount()
        field(text(R.string.email)).performTextInput(email)
        field(text(R.string.password)).performTextInput(password)
        button(text(R.string.login)).performClick()
        waitForHome()
        assertEquals(user.objectId, ParseUser.getCurrentUser()?.objectId)
        waitUntilIdled(5_000) { stored()[AppPreferences.isLoggedKey] == true }
        assertEquals(email, stored()[AppPreferences.loggedEmailKey])
        assertNull(stored()[AppPreferences.loggedPasswordKey])
        assertTrue(vm.accountStatus.value)
    }

    @Test
    fun signingUpRegistersTheUserAndCreatesTheSevenDayTrial() {
        val email = freshEmail()
        openAccount()
        button(text(R.string.sign_up)).performClick()
        fillSignUp("Sara", email, "secret-123", "secret-123")
        waitForHome()
        val user = ParseUser.getCurrentUser()!!
        assertEquals(listOf(email, email, "Sara", "notPhone"), listOf(user.username, user.email, user.getString("name"), user.getString("phone")))

        // The trial row is the app's own: one per user, 7 days from now, and its end is stored.
        waitUntilIdled(15_000) { trialRows(user).isNotEmpty() }
        val trial = trialRows(user).single()
        assertEquals("FreeTrial", trial.getString("saleCode"))
        assertEquals(0, trial.getInt("subscriptionType"))
        val days = (trial.getDate("endDate")!!.time - System.currentTimeMillis()) / 86_400_000.0
        assertTrue("$days", days in 6.9..7.0)
        waitUntilIdled(5_000) { (stored()[AppPreferences.subscriptionEndDateKey] ?: 0L) > System.currentTimeMillis() }
        waitUntilIdled(5_000) { vm.subscriptionType.value }
    }

    @Test
    fun aGuestAccountIsCreatedAndThenRegisteredWithAnEmail() {
        openAccount()
        button(text(R.string.sign_up)).performClick()
        button(text(R.string.create_guest_account)).performClick()
        waitForHome()
        val guest = ParseUser.getCurrentUser()!!
        assertTrue(guest.username, guest.username.matches(Regex("guest_[0-9a-z]{12}@gmail\\.com")))
        assertEquals("Guest", guest.getString("name"))

        // Back on the account screen, the guest registers the account with an email.
        openAccount()
        assertTrue(shown(text(R.string.account_guest)))
        val email = freshEmail()
        field("Username").performTextInput("Reza")
        field("Email").performTextInput(email)
        field("Password").performTextInput("secret-456")
        field("Confirm Password").performTextInput("secret-456")
        button("Sign Up").performClick()
        waitUntilIdled(15_000) { ShadowToast.getTextOfLatestToast() == text(R.string.signup_successful) }
        assertFalse(shown(text(R.string.account_guest)))
        ParseUser.logOut()
        val registered = ParseUser.logIn(email, "secret-456")
        assertEquals(listOf(guest.objectId, "Reza"), listOf(registered.objectId, registered.getString("name")))
    }

    @Test
    fun changingThePasswordNeedsEightCharactersAndSavesItOnTheServer() {
        val user = signUpFreshUser()
        openAccount()
        button(text(R.string.change_password)).performClick()
        field(text(R.string.password)).performTextInput("short12")
        button(text(R.string.ok)).performClick()
        assertEquals(text(R.string.password_rules), ShadowToast.getTextOfLatestToast())
        // The dialog stays open with the refused password; the new one replaces it.
        field(text(R.string.password)).performTextInput("3")
        button(text(R.string.ok)).performClick()
        waitUntilIdled(15_000) { ShadowToast.getTextOfLatestToast() == text(R.string.PasswordChanged) }
        ParseUser.logOut()
        assertEquals(user.objectId, ParseUser.logIn(user.username, "short123").objectId)
    }

    @Test
    fun loggingOutEndsTheSessionAndShowsTheLoginForm() {
        signUpFreshUser()
        openAccount()
        button(text(R.string.logout)).performClick()
        compose.waitForIdle()
        assertNull(ParseUser.getCurrentUser())
        assertFalse(vm.accountStatus.value)
        assertTrue(count(hasText(text(R.string.login)) and hasClickAction()) == 1)
        waitUntilIdled(5_000) { stored()[AppPreferences.isLoggedKey] == false }
    }

    @Test
    fun theUpgradeCardSellsNothingAndTheAccountStaysUnpaid() {
        val user = signUpFreshUser()
        openAccount()
        assertTrue(shown(text(R.string.account_no_subscription)))
        button(text(R.string.subYearly)).performClick()
        compose.waitForIdle()
        // A tap only says that the purchase is not available here.
        assertTrue(shown("درگاه خرید گوگل پلی فعال نیست"))
        assertFalse(vm.subscriptionType.value)
        assertNull(stored()[AppPreferences.subscriptionEndDateKey])
        assertTrue(trialRows(user).isEmpty())
    }

    @Test
    fun aWrongPasswordIsRefusedAndLeavesNoSession() {
        val user = signUpFreshUser()
        ParseUser.logOut()
        openAccount()
        field(text(R.string.email)).performTextInput(user.email)
        field(text(R.string.password)).performTextInput("not-the-password")
        button(text(R.string.login)).performClick()
        waitUntilIdled(15_000) { ShadowToast.getTextOfLatestToast() == text(R.string.loginFailed) }
        assertNull(ParseUser.getCurrentUser())
        assertFalse(vm.accountStatus.value)
        assertTrue(lastRoute().contains("AccountScreen"))
    }

    @Test
    fun theSignUpFormRefusesBadPasswordsAndATakenEmail() {
        val taken = signUpFreshUser().email
        ParseUser.logOut()
        openAccount()
        button(text(R.string.sign_up)).performClick()
        fillSignUp("Ali", freshEmail(), "secret-123", "secret-321")
        assertEquals(text(R.string.signup_passwords_differ), ShadowToast.getTextOfLatestToast())
        assertFalse(vm.isLoading.value)

        fillSignUp("Ali", taken, "secret-123", "secret-123")
        waitUntilIdled(15_000) { ShadowToast.getTextOfLatestToast() == text(R.string.email_already_taken) }
        assertNull(ParseUser.getCurrentUser())
        assertTrue(lastRoute().contains("AccountScreen"))
    }
}
