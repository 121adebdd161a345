// ExportUriCallback, the export folders' result callback, is internal to the app's module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.billing.AppConstants
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** A document tree ("the chosen folder") whose createDocument names files in [dir]. */
class FolderProvider : ContentProvider() {
    /**
     * Nothing to set up; returning true lets Robolectric register the provider.
     */
    override fun onCreate() = true
    /**
     * DocumentsContract.createDocument reaches the provider through call() and reads the new
     * document's URI from the "uri" key of the result; the method name is ignored, so every call
     * creates, and a missing display name throws.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val name = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
        // Records each display name in the order the app asked for it, which the export test
        // compares against.
        created += name
        return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(TREE, name)) }
    }
    /**
     * The remaining provider operations are inert: no rows, no type, no inserts, nothing deleted
     * or updated.
     */
    override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        /**
         * Its authority must equal the one the provider is registered under in the export test, or
         * the content resolver cannot route createDocument here.
         */
        val TREE: Uri = DocumentsContract.buildTreeDocumentUri("test.folder", "root")
        /**
         * Shared through the companion, so it holds names from every call in the JVM.
         */
        val created = mutableListOf<String>()
    }
}

/**
 * PdfDocument's native side, which Robolectric does not have: a document and its pages get a
 * handle, the page's canvas one of Robolectric's canvases.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * PdfDocument only needs a handle to pass back to its other native calls, so a fixed non-zero
     * one is returned.
     */
    @Implementation
    fun nativeCreateDocument(): Long = 1L

    companion object {
        /**
         * Hands back the native handle of a raster canvas built by Robolectric's Canvas, so each
         * started page draws on a working Robolectric canvas.
         */
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long =
            org.robolectric.util.ReflectionHelpers.callStaticMethod(
                android.graphics.Canvas::class.java, "nInitRaster",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 0L),
            )
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class InvoiceExportTest {
    /**
     * Each test gets its own launched MainActivity, the source of the context and view model.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Lower order, so this rule wraps the compose rule and the activity's lifetime.
     */
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()
    /**
     * Lazy, so it is first read after the activity exists, and every later use returns the same
     * instance.
     */
    private val vm by lazy { ViewModelProvider(compose.activity)[OrderViewModel::class.java] }

    /**
     * Before and after each test, empties the tables and the preferences, so rows from one test
     * never reach another.
     */
    @Before
    @After
    fun forget() {
        val database = vm.database
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        runBlocking { vm.preferences.dataStore.edit { it.clear() } }
    }

    /**
     * The export must yield one PNG per invoice page and one PDF, written into the folder in that
     * order.
     */
    @Test
    fun exportWritesPdfPagesAndPngs() {
        // An order of 25 product lines: more than one invoice page.
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true), emptyList()) }
        // Raw SQL writes the product lines directly, without going through the app's DAOs.
        val w = vm.database.openHelper.writableDatabase
        // Positional values, so they must follow the table's column order; ids p1 to p25 all
        // belong to order o1 in store a.
        for (i in 1..25) w.execSQL("INSERT INTO ProductOrderData VALUES ('p$i','a','o1','2.5','2','Item $i','pc','',1,'','',0,0,0)")
        // The current order is set before the load, on the UI thread where the view model's state
        // is written.
        compose.runOnUiThread { vm.currentOrderId.value = "o1"; vm.loadProductsForOrder("o1", "10", "0", "", true) }
        // Waits until all 25 lines have reached the products flow that the renderer reads.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); vm.productsFlow.value.size == 25 }
        // The selected store row; its settings feed the renderer, including showDecimals.
        val store = runBlocking { vm.database.myStoreDao().getStore().first()!! }

        // The invoice pages of the order and their PDF, as the preview renders them for the export.
        val renderer = ReceiptRenderer(
            compose.activity, false, vm.productsFlow.value, store, "o1", "2026/01/02", "10:00", "2026/01/02 10:00",
            "0", "10", "0", vm.subtotalLive.value!!, store.showDecimals, "0", false, "", null, null, null,
        )
        // Both states start null and are filled by exportPdf; the cast below requires these
        // nullable types.
        val pages = mutableStateOf<List<Pair<*, Bitmap>>?>(null)
        val pdf = mutableStateOf<PdfDocument?>(null)
        // Blocks until the export has rendered every page bitmap and built the PDF from them.
        runBlocking { PdfExportCoroutine(renderer, compose.activity, pages, pdf).exportPdf() }
        // 25 lines overflow the first invoice page, so exactly two pages result in both forms.
        assertEquals(2, pages.value!!.size)
        assertEquals(2, pdf.value!!.pages.size)

        // Export into the chosen folder: the PNG of each page, then the PDF.
        Robolectric.setupContentProvider(FolderProvider::class.java, "test.folder")
        // The files the export actually writes land here, under the activity's cache directory.
        val dir = File(compose.activity.cacheDir, "folder").apply { mkdirs() }
        // For each expected document URI, the shadow content resolver returns a stream into the
        // matching file, so the bytes the app writes can be checked on disk.
        for (name in listOf("image0.png", "image1.png", "document.pdf")) {
            shadowOf(compose.activity.contentResolver).registerOutputStreamSupplier(DocumentsContract.buildDocumentUriUsingTree(FolderProvider.TREE, name)) { FileOutputStream(File(dir, name)) }
        }
        // ExportUriCallback takes a MutableState<Any?>, so both typed states are cast to it.
        @Suppress("UNCHECKED_CAST")
        compose.runOnUiThread {
            // Mode 0 with the pages state produced the two image files; mode 1 with the PDF state
            // produced the document, as the asserts below show.
            ExportUriCallback(compose.activity, pages as MutableState<Any?>, 0).invoke(FolderProvider.TREE)
            ExportUriCallback(compose.activity, pdf as MutableState<Any?>, 1).invoke(FolderProvider.TREE)
        }
        // The folder received the two images first, then the PDF.
        assertEquals(listOf("image0.png", "image1.png", "document.pdf"), FolderProvider.created)
        // Both PNGs received bytes.
        assertTrue(File(dir, "image0.png").length() > 0 && File(dir, "image1.png").length() > 0)
        assertTrue(File(dir, "document.pdf").exists())
    }

    /**
     * The header must print the order's date, not the order's total, together with the order id.
     */
    @Test
    fun previewInvoicePrintsTheOrderDateWhereItPrintsADate() {
        runBlocking { vm.database.myStoreDao().insertAll(AppConstants.defaultSettings.copy(id = "a", name = "Store a", selected = true), emptyList()) }
        vm.database.openHelper.writableDatabase.execSQL("INSERT INTO ProductOrderData VALUES ('p1','a','o1','100','2','Cloth','m','',1,'','',0,0,0)")
        // The order date is set on the view model before loading, since the renderer takes it from
        // there.
        compose.runOnUiThread { vm.currentOrderId.value = "o1"; vm.orderDate.value = "2026/01/02 10:00"; vm.loadProductsForOrder("o1", "10", "0", "", true) }
        // The wait also requires the final total, because the renderer takes its amounts from the
        // view model's totals.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); vm.productsFlow.value.size == 1 && vm.finalTotalLive.value!!.isNotEmpty() }
        val store = runBlocking { vm.database.myStoreDao().getStore().first()!! }

        // The renderer as PreviewScreen builds it (amounts, order date, tax, subtotal), and the
        // texts its page header prints.
        val total = vm.total.value!!
        // Built from the view model's values the way the preview screen builds it.
        val renderer = PreviewInvoiceRenderer(
            compose.activity, false, vm.itemsList.value, store, total, "0", "0", vm.orderDate.value, "0", "0",
            "10", vm.subtotalLive.value!!, false, "0", false, "", null, null, null,
        )
        // Every string the header draws, in drawing order.
        val printed = mutableListOf<String>()
        // A real bitmap-backed canvas whose drawText records each string before drawing it, so the
        // header runs unchanged while its texts are captured.
        val canvas = object : android.graphics.Canvas(Bitmap.createBitmap(1600, 2400, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) {
                printed += text
                super.drawText(text, x, y, paint)
            }
        }
        // Only the page header is drawn, so the asserts concern header texts alone.
        renderer.drawHeader(canvas)
        // The order date, shown as time first, then day, short month and year.
        assertTrue(printed.toString(), "10:00, 02 Jan 2026" in printed)
        // The total must not appear as a text of its own anywhere in the header.
        assertTrue(printed.toString(), printed.none { it == total })
        // Some label ends with the order id after a colon.
        assertTrue(printed.toString(), printed.any { it.endsWith(": o1") })
    }
}
