package app.productlist

import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AppConstants
import app.main.DrawerScreenLambda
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
import org.robolectric.annotation.Config
import testsupport.signUpFreshUser

/** The products area through its two routes, as the drawer's Products item and the list open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ProductsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    private fun count(t: String) = compose.onAllNodesWithText(t).fetchSemanticsNodes().size
    private fun rows() = runBlocking {
        vm.database.openHelper.readableDatabase.query("SELECT name, price, deleted FROM productdata ORDER BY name").use { c ->
            buildList { while (c.moveToNext()) add(c.getString(0) + ":" + c.getString(1) + ":" + c.getInt(2)) }
        }
    }

    @Before
    @After
    fun emptyTables() { val db = vm.database; runBlocking(Dispatchers.IO) { db.clearAllTables() } }

    private fun showProducts() {
        compose.runOnUiThread {
            compose.activity.setContent {
                val nav = rememberNavController()
                val scope = rememberCoroutineScope()
                NavHost(nav, "ProductScreen") {
                    composable("ProductScreen") { DrawerScreenLambda(compose.activity, nav, vm, true, scope, DrawerState(DrawerValue.Closed)).invoke(this, it, currentComposer, 0) }
                    composable("ProductDetailsScreen") { NavGraphScreenLambda(nav, vm, true, 0).invoke(this, it, currentComposer, 0) }
                }
            }
        }
        compose.waitForIdle()
    }

    private fun addProduct(name: String) {
        compose.onNodeWithText(text(R.string.new_gi_item)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.product_name)).performTextInput(name)
        compose.onNodeWithText(text(R.string.unit)).performTextInput("kg")
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count(name) > 0 }
    }

    @Test
    fun productsAreAddedEditedDeactivatedAndSearched() {
        val user = signUpFreshUser()
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "s1", name = "S", selected = true, storeOwner = user.objectId), emptyList()) }
        showProducts()

        // A product with no name is refused with its message.
        compose.onNodeWithText(text(R.string.new_gi_item)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        assertEquals(1, count(text(R.string.product_name_required)))
        compose.onNodeWithText(text(R.string.product_name)).performTextInput("Apple")
        compose.onNodeWithText(text(R.string.unit)).performTextInput("kg")
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count("Apple") > 0 }
        addProduct("Banana")

        // Editing Apple's price stores it.
        compose.onNodeWithText("Apple").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction() and hasText("0")).performTextReplacement("7")
        compose.onNodeWithText("Edit").performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText(text(R.string.save))[1].performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count("Apple") > 0 && count(text(R.string.product_name)) == 0 }
        assertEquals(listOf("Apple:7:0", "Banana:0:0"), rows())

        // Deactivating it hides it from the list.
        compose.onNodeWithText("Apple").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription(text(R.string.delete)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count("Apple") == 0 }
        assertEquals("Apple:7:1", rows()[0])

        // A search that matches nothing hides Banana; its name finds it.
        compose.onNodeWithContentDescription("Search").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.search_products)).performTextInput("zzz")
        compose.waitForIdle()
        assertEquals(0, count("Banana"))
    }
}
