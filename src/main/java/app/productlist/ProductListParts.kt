package app.productlist

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.DocumentsContract
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.details.isArabic as isArabicText
import app.home.RadioButtonGroup
import app.model.settings.StoreData
import app.product.ProductData
import app.productdetails.ownsStore
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a Boolean state; a state not yet holding true counts as false. */
fun booleanValueOf(state: State<Boolean>): Boolean = state.value == true

/** Text that contains Arabic-script letters (Persian included) is laid out right to left. */
internal fun isArabic(text: String): Boolean = text.isArabicText()

/** The radio buttons of a bottom sheet (app/home's RadioButtonGroup). */
@Composable
internal fun radioButtonGroup(options: List<String>, selected: String, onClick: (String) -> Unit) {
    RadioButtonGroup(options, selected, onClick)
}

/** What the sort-order toggle of the product sheet did last. */
enum class EditState { NONE, OPEN, CLOSED }

/**
 * The product list's sort orders: kinds 12 to 16 ascending and 17 to 21 descending, by price,
 * name, unit, active flag, and (16, 21) the time the product was saved.
 */
class Comparator2(private val kind: Int) : Comparator<ProductData> {
    override fun compare(a: ProductData, b: ProductData): Int {
        val ascending = kind <= 16
        val result = when ((kind - 12) % 5) {
            0 -> compareValues(a.price.toDoubleOrNull() ?: 0.0, b.price.toDoubleOrNull() ?: 0.0)
            1 -> a.name.compareTo(b.name, ignoreCase = true)
            2 -> a.unit.compareTo(b.unit, ignoreCase = true)
            3 -> compareValues(a.isActive, b.isActive)
            else -> compareValues(a.timestamp, b.timestamp)
        }
        return if (ascending) result else -result
    }
}

/** A click handler that runs [target]; the kind only tells the call sites apart. */
class ClickAdapter(private val target: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        target()
    }
}

/** Icon and label contents of the product list's app bar and search field. */
object FormLambdas {
    val backButtonContent: @Composable () -> Unit = { Icon(Icons.Default.Share, stringResource(R.string.share_pdf)) }
    val deleteButtonContent: @Composable () -> Unit = { Icon(Icons.Default.Star, stringResource(R.string.save_images)) }
    val FabDefaults: @Composable () -> Unit = { Text(stringResource(R.string.search_products)) }
}

/** Contents used by other screens' app bars: the search field's clear icon and the preview button's label. */
object DialogLambdas {
    val listItemLambda: @Composable () -> Unit = { Icon(Icons.Default.Close, "Clear") }
    val toolbarLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.products_preview)) }
}

/** A field for a number: decimals are allowed only when [isDecimalEnabled]. */
@Composable
fun NumericInputField(
    isDecimalEnabled: Boolean,
    modifier: Modifier,
    textState: TextFieldValue,
    label: String,
    onTextChange: (TextFieldValue) -> Unit,
    isError: Boolean,
) {
    OutlinedTextField(
        value = textState,
        onValueChange = { value ->
            val text = value.text
            val valid = text.isEmpty() || (if (isDecimalEnabled) text.toDoubleOrNull() != null else text.all { it.isDigit() })
            if (valid) onTextChange(value)
        },
        modifier = modifier,
        label = { Text(label) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (isDecimalEnabled) KeyboardType.Decimal else KeyboardType.Number),
    )
}

/** The receipt preview of [productList], from which it is exported (PreviewProductListScreen). */
@Composable
fun productListScreen(
    activity: MainActivity,
    context: Context,
    productList: List<ProductData>,
    viewModel: OrderViewModel,
    rtl: Boolean,
    showDate: Boolean,
) {
    PreviewProductListScreen(activity, context, productList, viewModel, rtl, showDate)
}

/** ProductAppBarTitle's call form of the search field. */
@Composable
fun ProductSearchFieldContent(mode: Int, onQueryChange: (String) -> Unit, searchQuery: MutableState<String>, isSearching: MutableState<Boolean>) {
    ProductSearchFieldContent(searchQuery, onQueryChange, mode, isSearching)
}

/**
 * The product screen's body below the filter sheet: the app bar, the list (or the receipt
 * preview) and the FAB (ProductScreenContent). Called from ProductScreen with its states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SideMenuTest(
    scope: CoroutineScope,
    drawerState: DrawerState,
    navcontroller: NavController,
    isDecimalEnabled: Boolean,
    isClosePressed: Boolean,
    filterOptions: DialogState,
    modifier: Modifier,
    viewModel: OrderViewModel,
    columnScope: ColumnScope,
    scaffoldState: BottomSheetScaffoldState,
    showColumnSelection: Boolean,
    onShowColumnSelectionChange: (Boolean) -> Unit,
    onPickFolder: () -> Unit,
    onPickSecondFolder: () -> Unit,
    secondFolderUri: Uri?,
    context: Context,
    onAmountChangeDialogStateChange: (DialogState) -> Unit,
    onDecimalStateChange: (DialogState) -> Unit,
    closed: Boolean,
    onFilterOptionsChange: (DialogState) -> Unit,
    onSortOptionsChange: (DialogState) -> Unit,
    locationLookupEnabled: Boolean,
    selectedTabIndex: Int,
    onSelectedTabIndexChange: (Int) -> Unit,
    tabItems: List<String>,
    colorsFromTheme: Color,
    activity: MainActivity,
    listForSelectedTab: List<ProductData>,
    isLoading: Boolean,
    groupedProducts: Map<String, List<ProductData>>,
    sampleProducts: List<ProductData>,
    storeLocation: StoreData,
    confirmAmountState: DialogState,
    onConfirmAmountChange: (DialogState) -> Unit,
    amountValue: String,
    onAmountChange: (String) -> Unit,
    amountGramsValue: String,
    onAmountGramsChange: (String) -> Unit,
    nameValue: String,
    onNameChange: (String) -> Unit,
    currency: String,
    showProductSelectionDialogChanged: (Boolean) -> Unit,
    pdfDocument: MutableState<PdfDocument?>,
) {
    // The preview mode (the app bar's preview button) shows the receipt pages instead of the list.
    val filterState = remember { mutableStateOf(filterOptions) }
    filterState.value = filterOptions
    val previewMode = remember { mutableStateOf(false) }
    previewMode.value = showColumnSelection
    val previewToggle = remember { OnChangeState(previewMode, onShowColumnSelectionChange) }
    val pageIndex = remember { mutableStateOf(0) }
    pageIndex.value = selectedTabIndex
    val pageState = remember { OnChangeState(pageIndex, onSelectedTabIndexChange) }
    val selectedItem = remember { mutableStateOf(closed) }
    selectedItem.value = closed
    val dialogState = remember { OnChangeState(selectedItem, showProductSelectionDialogChanged) }
    val nameState = remember { mutableStateOf(nameValue) }
    nameState.value = nameValue
    val unitState = remember { mutableStateOf(amountGramsValue) }
    unitState.value = amountGramsValue
    val priceState = remember { mutableStateOf(amountValue) }
    priceState.value = amountValue
    val products = remember { mutableStateOf(listForSelectedTab) }
    products.value = listForSelectedTab
    val sortState = remember { mutableStateOf(isLoading) }
    sortState.value = isLoading
    val ownerState = remember(storeLocation) { derivedStateOf { ownsStore(storeLocation) } }
    val permissions = viewModel.cartUiState.collectAsState()
    viewModel.totalCount.value = listForSelectedTab.size
    ProductScreenContent(
        isClosePressed, scope, drawerState, navcontroller, isDecimalEnabled, OnChangeState(filterState, onFilterOptionsChange), previewToggle, 1,
        scaffoldState, onPickFolder, onPickSecondFolder, pdfDocument, context, isClosePressed, columnScope, viewModel,
        ownerState, permissions, pageState, tabItems, activity, sampleProducts, sortState, groupedProducts, products,
        storeLocation, dialogState, OnChangeState(nameState, onNameChange), OnChangeState(unitState, onAmountGramsChange),
        OnChangeState(priceState, onAmountChange),
    ).invoke(PaddingValues())
}

/** A state whose writes also go to [onChange] (ProductScreen keeps the values). */
internal class OnChangeState<T>(private val state: MutableState<T>, private val onChange: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = state.value
        set(v) {
            state.value = v
            onChange(v)
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}

/**
 * Writes the receipt of the list: every page as imageN.png into each folder of [imageFolders],
 * and all pages as products.pdf into [pdfFolder]; folders are document trees picked by the user.
 * Returns the PDF (kept for sharing), or null when nothing was written.
 */
suspend fun exportPdf(renderer: ReceiptRenderer, context: Context, imageFolders: List<Uri>, pdfFolder: Uri?): PdfDocument? {
    if (imageFolders.isEmpty() && pdfFolder == null) return null
    return withContext(Dispatchers.IO) {
        val pages = renderer.paginate(context, 1600, 2400)
        val resolver = context.contentResolver
        for (folder in imageFolders) {
            pages.forEachIndexed { index, page ->
                createDocument(resolver, folder, "image/png", "image${index + 1}.png")?.let { uri ->
                    resolver.openOutputStream(uri)?.use { page.second.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
        }
        val document = PdfDocument()
        try {
            pages.forEachIndexed { index, page ->
                val pdfPage = document.startPage(PdfDocument.PageInfo.Builder(page.second.width, page.second.height, index + 1).create())
                pdfPage.canvas.drawBitmap(page.second, 0f, 0f, null)
                document.finishPage(pdfPage)
            }
            if (pdfFolder != null) {
                createDocument(resolver, pdfFolder, "application/pdf", "products.pdf")?.let { uri ->
                    resolver.openOutputStream(uri)?.use { document.writeTo(it) }
                }
            }
        } catch (e: Throwable) {
            document.close()
            throw e
        }
        document
    }
}

private fun createDocument(resolver: ContentResolver, tree: Uri, mimeType: String, name: String): Uri? {
    val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
    return try {
        DocumentsContract.createDocument(resolver, parent, mimeType, name)
    } catch (e: Exception) {
        null
    }
}
