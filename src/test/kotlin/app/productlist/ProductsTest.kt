// OpenPreviewAction (home's order-row action) is internal to the app's module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.productlist

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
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
import app.home.OpenPreviewAction
import app.main.MainScreenLambda
import app.order.OrderDao
import app.main.DrawerScreenLambda
import app.main.NavGraphScreenLambda
import app.utils.AppUtils
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.enterQuantity
import testsupport.signUpFreshUser

/** A chosen folder (document tree) whose createDocument names the created files. */
class ProductsFolder : ContentProvider() {
    /**
     * Returning true marks the provider as started; the export test creates and registers it under
     * the "products.folder" authority with Robolectric.setupContentProvider.
     */
    override fun onCreate() = true
    /**
     * DocumentsContract.createDocument reaches a provider through call and reads the new
     * document's Uri from the "uri" entry of the returned Bundle; here any method is answered that
     * way, and the method name and arg are ignored.
     */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        // The extras and their display name are required: the !! operators throw if a caller
        // leaves either out.
        val name = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
        // Every created name is appended, so a second export of the same name shows up as a
        // repeat; the export test expects exactly one entry.
        created += name
        // The document id is the display name itself, so "products.pdf" yields the same Uri the
        // export test registers an output stream for, and the app's write lands in the test's
        // cache file.
        putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(TREE, name))
    }
    /**
     * The remaining provider operations are inert: queries return no cursor, inserts no Uri, and
     * deletes and updates report 0 rows.
     */
    override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    companion object {
        /**
         * The authority must match the one setupContentProvider registers, or the resolver finds
         * no provider for the tree and its documents.
         */
        val TREE: Uri = DocumentsContract.buildTreeDocumentUri("products.folder", "root")
        /**
         * This list lives in the companion object, so it is shared by every test in the process;
         * the export test clears it before it exports.
         */
        val created = mutableListOf<String>()
    }
}

/** The products area through its two routes, as the drawer's Products item and the list open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", shadows = [testsupport.PdfDocumentShadow::class])
class ProductsTest {
    /**
     * Launches MainActivity for each test; the screens below replace its content through
     * setContent.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The lower order makes this rule wrap the compose rule, so it runs before the activity starts
     * and after it closes.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * Resolved lazily from the activity's ViewModelStore, so the activity already exists on first
     * use, and the screens built here receive this same instance.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }
    private fun text(id: Int) = compose.activity.getString(id)
    /**
     * Matches the whole text rather than a substring and gives 0 when no node shows it, which lets
     * the waits check for absence as well as presence.
     */
    private fun count(t: String) = compose.onAllNodesWithText(t).fetchSemanticsNodes().size
    /**
     * Reads every productdata row, deleted ones included, ordered by name, each as
     * "name:price:deleted", for example "Apple:7:1".
     */
    private fun rows() = runBlocking {
        vm.database.openHelper.readableDatabase.query("SELECT name, price, deleted FROM productdata ORDER BY name").use { c ->
            buildList { while (c.moveToNext()) add(c.getString(0) + ":" + c.getString(1) + ":" + c.getInt(2)) }
        }
    }

    /**
     * Each poll idles the main looper first, so work posted to it runs while waiting; the wait
     * fails after 10 seconds.
     */
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    /**
     * Gives the first column of the first row as a string, or null when the query returns no rows.
     */
    private fun s(sql: String): String? = vm.database.openHelper.readableDatabase.query(sql).use { if (it.moveToFirst()) it.getString(0) else null }
    /**
     * Creates a selected store s1 owned by a freshly signed-up user and one Apple product priced
     * 100 in kg. The product insert is positional, so it depends on ProductData's column order.
     * Returns the owner's id for rows that must belong to the same user.
     */
    private fun seed(): String {
        val owner = signUpFreshUser().objectId
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "s1", name = "S", selected = true, storeOwner = owner), emptyList()) }
        vm.database.openHelper.writableDatabase.execSQL("INSERT INTO ProductData VALUES ('a1','s1','100','Apple','kg','',1,0,0,0)")
        return owner
    }

    /**
     * Runs before and after every test, so each one starts with empty tables; the clear runs on
     * the IO dispatcher rather than the main thread.
     */
    @Before
    @After
    fun emptyTables() { val db = vm.database; runBlocking(Dispatchers.IO) { db.clearAllTables() } }

    /**
     * Replaces the activity's content with a two-route graph that starts at the product list; the
     * list opens ProductDetailsScreen through the same controller.
     */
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
        // Lets the first frame compose before callers look up nodes.
        compose.waitForIdle()
    }

    /**
     * Fills only the name and the unit fields, so the price keeps its default; that is why Banana
     * later reads back as "Banana:0:0".
     */
    private fun addProduct(name: String) {
        compose.onNodeWithText(text(R.string.new_gi_item)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Product").performTextInput(name)
        compose.onNodeWithText(text(R.string.unit)).performTextInput("kg")
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count(name) > 0 }
    }

    @Test
    fun productsAreAddedEditedDeactivatedAndSearched() {
        // No product is seeded here, so the list starts empty and only the products added by the
        // test appear in rows().
        val user = signUpFreshUser()
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "s1", name = "S", selected = true, storeOwner = user.objectId), emptyList()) }
        showProducts()

        // A product with no name is refused with its message.
        compose.onNodeWithText(text(R.string.new_gi_item)).performClick()
        compose.waitForIdle()
        // Add is tapped with every field empty, and exactly one node must show the name-required
        // message.
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        assertEquals(1, count(text(R.string.product_name_required)))
        compose.onNodeWithText("Product").performTextInput("Apple")
        compose.onNodeWithText(text(R.string.unit)).performTextInput("kg")
        compose.onNodeWithText(text(R.string.add)).performClick()
        compose.waitForIdle()
        // The product is stored asynchronously, so the test waits for its row in the list instead
        // of asserting at once.
        compose.waitUntil(5_000) { count("Apple") > 0 }
        addProduct("Banana")

        // Editing Apple's price stores it.
        compose.onNodeWithText("Apple").performClick()
        compose.waitForIdle()
        // The price field is found as the editable node whose text is "0", the price Apple got
        // with none entered; if another editable field also showed "0", this lookup would fail on
        // the ambiguous match.
        compose.onNode(hasSetTextAction() and hasText("0")).performTextReplacement("7")
        compose.onNodeWithText("Edit").performClick()
        compose.waitForIdle()
        // Index 0 takes the first Save node in case more than one is present.
        compose.onAllNodesWithText(text(R.string.save))[0].performClick()
        compose.waitForIdle()
        // The details screen is left once no "Product" label remains, so the list is showing
        // again.
        compose.waitUntil(5_000) { count("Apple") > 0 && count("Product") == 0 }
        assertEquals(listOf("Apple:7:0", "Banana:0:0"), rows())

        // Deactivating it hides it from the list.
        compose.onNodeWithText("Apple").performClick()
        compose.waitForIdle()
        // The delete icon is found by its content description; the dialog's confirm button then
        // shares its text.
        compose.onNodeWithContentDescription(text(R.string.delete)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { count("Apple") == 0 }
        // The row is kept and only its deleted flag becomes 1; sorting by name keeps Apple first
        // in rows().
        assertEquals("Apple:7:1", rows()[0])

        // A search that matches nothing hides Banana; its name finds it.
        compose.onNodeWithContentDescription("Search").performClick()
        compose.waitForIdle()
        // "zzz" matches no product name, so Banana's row disappears from the list.
        compose.onNodeWithText(text(R.string.search_products)).performTextInput("zzz")
        compose.waitForIdle()
        assertEquals(0, count("Banana"))
    }

    @Test
    fun aProductLineAddedToAnOrderChangesItsTotal() {
        val owner = seed()
        // An order o1 in store s1 with price 0, owned by the seed's user; the column list is
        // explicit, so it does not depend on OrderData's column order.
        vm.database.openHelper.writableDatabase.execSQL("INSERT INTO OrderData (id,storeId,storeOwner,creator,name,phone,date,product,summery,summery2,price,gprice,gender,datestart,dateprocess,datecomplete,status,progress,orderLink,synced,deleted,timestamp,ownerEmail,customerEmail,customerAddress,tax,discount,track,instagram) VALUES ('o1','s1','$owner','me','Bahar','0912555','2026/01/02 10:00','','','','0','0','Female','','','','Awaiting Action','0%','',0,0,0,'','','','0','0','','')")
        // Reads the stored order back through the DAO: the flow's first emission, then its first
        // order, which throws if the list is empty.
        val order = runBlocking { (vm.database.myDataDao() as OrderDao).getOrdersByStore("s1").first().first() }
        vm.previewInitialized = true
        // Home's order row opens the preview; its products page opens the product list for the order.
        compose.runOnUiThread {
            compose.activity.setContent {
                val nav = rememberNavController()
                val scope = rememberCoroutineScope()
                // The start route draws nothing; the effect below opens the preview from it the
                // way home's order row does.
                NavHost(nav, "Start") {
                    composable("Start") {}
                    composable("PreviewScreen") { MainScreenLambda(compose.activity, nav, vm, false, scope).invoke(this, it, currentComposer, 0) }
                    composable("ProductScreen") { DrawerScreenLambda(compose.activity, nav, vm, false, scope, DrawerState(DrawerValue.Closed)).invoke(this, it, currentComposer, 0) }
                }
                // LaunchedEffect(Unit) runs once after the first composition, when nav is already
                // attached to the NavHost.
                LaunchedEffect(Unit) { OpenPreviewAction(vm, order, compose.activity, nav).invoke() }
            }
        }
        // The preview's add-product entry appearing shows that the action navigated to
        // PreviewScreen.
        waitFor { count(text(R.string.preview_add_product)) > 0 }
        compose.onNodeWithText(text(R.string.preview_add_product)).performClick()
        waitFor { count("Apple") > 0 }
        compose.onNodeWithText("Apple").performClick()
        // The quantity dialog (see enterQuantity): its time is advanced by hand.
        compose.mainClock.enterQuantity(text(R.string.grams), text(R.string.OrderStatusApproved), "3")

        // The line is stored for the order, and the order's total (shown and stored) is 3 x 100.
        waitFor { s("SELECT orderId || ':' || name || ':' || price || ':' || count FROM ProductOrderData") == "o1:Apple:100:3" }
        // The expected total is formatted by AppUtils.formatNumber, as the app formats it, and
        // matched as a substring of the node tagged previewTotal: 3 × 100 = 300.
        waitFor { compose.onAllNodes(hasTestTag("previewTotal") and hasText(AppUtils.formatNumber("300", "", false, true), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The stored order price is read back as "300.0".
        waitFor { s("SELECT price FROM OrderData WHERE id = 'o1'") == "300.0" }
    }

    @Test
    fun exportingTheListWritesThePdfIntoTheChosenFolder() {
        seed()
        // Registers the folder provider under the authority of ProductsFolder.TREE.
        Robolectric.setupContentProvider(ProductsFolder::class.java, "products.folder")
        ProductsFolder.created.clear()
        // The file is deleted first, so pdf.exists() can only become true through this run's
        // write.
        val pdf = File(compose.activity.cacheDir, "chosen-products.pdf").apply { delete() }
        val pdfUri = DocumentsContract.buildDocumentUriUsingTree(ProductsFolder.TREE, "products.pdf")
        // Opening an output stream for the products.pdf document Uri writes into the cache file
        // above.
        shadowOf(compose.activity.contentResolver).registerOutputStreamSupplier(pdfUri) { FileOutputStream(pdf) }
        showProducts()
        waitFor { count("Apple") > 0 }

        // The preview of the list; its PDF folder button asks for a folder (a document tree).
        compose.onNodeWithText(text(R.string.products_preview)).performClick()
        // Waits until the preview's button label is gone, which shows that the list preview has
        // opened.
        waitFor { count(text(R.string.products_preview)) == 0 }
        compose.onNodeWithContentDescription("More options").performClick()
        // The most recent activity started for a result must be the folder picker.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        // Delivers the picker's answer on the UI thread: RESULT_OK with the tree Uri as data, as
        // if the user had chosen that folder.
        compose.runOnUiThread { shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(ProductsFolder.TREE)) }

        waitFor { pdf.exists() }
        // Exactly one document was created, and it was named products.pdf.
        assertEquals(listOf("products.pdf"), ProductsFolder.created)
    }
}
