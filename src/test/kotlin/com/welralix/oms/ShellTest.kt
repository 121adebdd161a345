package com.welralix.oms

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.viewmodel.OrderViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testsupport.signUpFreshUser

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun openDrawer() {
        // The fa locale lays the screen out right to left, so the drawer comes in from the right.
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitForIdle()
    }

    private fun lastRoute() = ShadowLog.getLogsForTag("currentDestination").last().msg

    @Test
    fun introThenAddStoreSwitchesStoreAndDrawerNavigates() {
        // On a first run the intro slider covers the screen until it is finished.
        while (compose.onAllNodesWithText(text(R.string.label_next)).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText(text(R.string.label_next)).performClick()
        }
        if (compose.onAllNodesWithText(text(R.string.label_finish)).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText(text(R.string.label_finish)).performClick()
        }
        compose.waitForIdle()

        signUpFreshUser()
        openDrawer()
        // The drawer's tour runs on its first opening: each tap moves to the next target.
        compose.mainClock.advanceTimeBy(500)
        while (compose.onAllNodesWithTag("introShowcaseOverlay").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithTag("introShowcaseOverlay").performClick()
            compose.waitForIdle()
        }
        compose.onNodeWithText(text(R.string.account)).assertIsDisplayed()
        val suffix = System.nanoTime().toString()
        val (shopA, shopB) = "Shop A $suffix" to "Shop B $suffix"
        for (name in listOf(shopA, shopB)) {
            compose.onNodeWithText(text(R.string.lambda_store)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput(name)
            compose.onNodeWithText(text(R.string.ok)).performClick()
            compose.waitForIdle()
        }
        val viewModel = ViewModelProvider(compose.activity)[OrderViewModel::class.java]
        fun activeStore() = runBlocking { viewModel.database.myStoreDao().getStore().first() }?.name
        // A new store is saved, listed and made the active one (the save runs in the background).
        compose.waitUntil(5_000) { activeStore() == shopB }
        compose.onNodeWithText(shopA).assertIsDisplayed()
        // Choosing a store in the list makes it the active one.
        compose.onNodeWithText(shopA).performClick()
        compose.waitUntil(5_000) { activeStore() == shopA }
        openDrawer()

        // With a real store active, the store's items show; choosing one navigates to its route.
        compose.onNodeWithText(text(R.string.products_list)).performClick()
        compose.waitForIdle()
        assertTrue(lastRoute(), lastRoute().contains("ProductScreen"))
        openDrawer()
        compose.onNodeWithText(text(R.string.customers)).performClick()
        compose.waitForIdle()
        assertTrue(lastRoute(), lastRoute().contains("CustomerScreen"))
    }
}
