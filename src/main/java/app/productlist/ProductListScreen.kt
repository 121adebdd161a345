/*
 * Builds an order screen whose products are split into tabs by group, with a hidden sort sheet, a
 * side menu and a dialog for entering one product's quantity and price. ProductScreen reads
 * products, settings, loading state and three photos from the view model. It derives the tab names
 * and the list for the selected tab, and wraps that list in a ReceiptRenderer that is rebuilt only
 * when its inputs change. Each new renderer, or a newly picked folder, reruns exportPdf, and a
 * non-null result is stored in pdfDocument, which is handed to SideMenuTest. SideMenuTest opens
 * the product dialog by setting closeInProgress, and once confirmState turns true the screen pops
 * itself off the back stack.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.productlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.twotone.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.billing.ErrorState
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Collections
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.time.Duration.Companion.seconds

/**
 * Several states are kept as MutableState objects, such as showSettingsState, closeState,
 * nameState, unitState and confirmState. They are passed whole to stateSyncCoroutine and
 * SubmitProductHandler, while the local delegates read and write the same values.
 */
@Composable
fun ProductScreen(
    activity: MainActivity,
    navController: NavController,
    viewModel: OrderViewModel,
    isDecimalEnabled: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    val showSettingsState = remember { mutableStateOf(DialogState()) }
    var showSettingsDialog by showSettingsState
    var showColumnSelection by remember { mutableStateOf(false) }
    // Observed with an empty list as the start value, so the first composition has only the All
    // and Default tabs and empty lists.
    val products by viewModel.weeklyLive.observeAsState(emptyList())
    val result by viewModel.resultState.collectAsState()
    val isLoading by viewModel.loadingState.collectAsState()
    val settingsOptional by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    // observeAsState can still yield null if the LiveData holds null, so the default settings are
    // applied a second time here.
    val settings = settingsOptional ?: AppConstants.defaultSettings
    // Only the settings id "123" enables location lookup.
    val isLocationLookupEnabled = settings.id == "123"

    val scaffoldState = rememberBottomSheetScaffoldState()
    val groupedProductsMap = products.groupBy { it.group }
    val isResultError = result is ErrorState

    var estimateInProgress by remember { mutableStateOf(false) }
    val closeState = remember { mutableStateOf(false) }
    var closeInProgress by closeState
    val confirmState = remember { mutableStateOf(false) }
    var confirmProduct by confirmState
    var animatePrice by remember { mutableStateOf("") }
    val nameState = remember { mutableStateOf("") }
    var animateName by nameState
    val unitState = remember { mutableStateOf("") }
    var animateUnit by unitState
    // Read straight from the LiveData's value, not observed, so null counts as false and the flag
    // is read again only when this function recomposes.
    val isCloseInProgress = viewModel.productsVisible.value == true
    val context = LocalContext.current // Retrieve the context here
    val logoBitmap by viewModel.firstPhoto.observeAsState()
    val stampOpenBitmap by viewModel.thirdPhoto.observeAsState()
    val stampCloseBitmap by viewModel.secondPhoto.observeAsState()

    // Tab names are built from the group keys. For groups B, A and Default: removing the fixed
    // names gives [B, A], sorting gives [A, B], and the two inserts at index 0 give [All, Default,
    // A, B]. All and Default are always present, even when no product has those groups.
    val storeIds = groupedProductsMap.keys.toMutableList()
    storeIds.remove("Default")
    storeIds.remove("All")

    if (storeIds.size > 1) {
        Collections.sort(storeIds)
    }

    storeIds.add(0, "Default")
    storeIds.add(0, "All")
    var selectedIndex by remember { mutableStateOf(0) }
    // If the groups shrink, for example from four tabs to two while tab 3 is selected, the index
    // is clamped to the last tab. Writing the state here triggers another recomposition.
    if (selectedIndex > storeIds.lastIndex) selectedIndex = storeIds.lastIndex

    // The first tab shows every product, the others regroup the list per group
    val productsByTab =
        if (selectedIndex == 0) {
            // Index 0 is the All tab, so this single key matches storeIds[0] and the lookup below
            // returns every product.
            mapOf("All" to products)
        } else {
            // Same grouping as groupedProductsMap. A tab whose group has no products, such as
            // Default when no product uses it, gets the empty list from the lookup below.
            products.groupBy { it.group }
        }
    val listForSelectedTab = productsByTab[storeIds[selectedIndex]] ?: emptyList()
    // The renderer is rebuilt only when one of these keys changes. roundDigitNum is passed as its
    // own argument as well as inside settings.
    val memoizedContent =
        remember(
            context,
            listForSelectedTab,
            settings,
            settings.decimalBool,
            settings.roundDigitNum,
            isLoading,
            logoBitmap,
            stampOpenBitmap,
            stampCloseBitmap
        ) {
            ReceiptRenderer(
                context,
                isDecimalEnabled,
                listForSelectedTab,
                settings,
                settings.roundDigitNum,
                isLoading,
                logoBitmap,
                stampOpenBitmap,
                stampCloseBitmap
            )
        }
    // Holds at most one folder, the one last granted through the first picker.
    var capturedImageUri by remember { mutableStateOf(emptyList<Uri>()) }
    // Folder from the second picker, also handed to SideMenuTest as secondFolderUri.
    var partsList2 by remember { mutableStateOf<Uri?>(null) }


    // The folder URIs are keys too, so picking a folder exports into it.
    val pdfDocument = remember { mutableStateOf<android.graphics.pdf.PdfDocument?>(null) }
    // A null from exportPdf leaves the previous document in pdfDocument.
    LaunchedEffect(memoizedContent, capturedImageUri, partsList2) {
        memoizedContent.let{
            exportPdf(it, context , capturedImageUri, partsList2)?.let { pdfDocument.value = it }

        }
    }
    val folderPickerLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            fun(uri: Uri?) {
                // A cancelled picker delivers null and leaves the current folder unchanged. The
                // persistable grant keeps read and write access after a restart. If taking it
                // throws, the folder is cleared instead of kept.
                uri?.let {
                    val flags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    try {
                        activity.contentResolver.takePersistableUriPermission(it, flags)
                        capturedImageUri = listOf(it)
                    } catch (e: Exception) {
                        capturedImageUri = emptyList()
                    }
                }
            },
        )
    // Works like the first picker, but stores its folder in partsList2.
    val folderPickerLauncher2 =
        rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            { uri ->
                uri?.let {
                    val flags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    try {
                        activity.contentResolver.takePersistableUriPermission(it, flags)
                        partsList2 = it
                    } catch (e: Exception) {
                        partsList2 = null
                    }
                }
            },
        )
    // The sort sheet starts hidden (its peek height is 0), so it doesn't cover the list and the
    // FAB; the app bar's options button opens it.
    LaunchedEffect(Unit) {
        scaffoldState.bottomSheetState.partialExpand()
    }

    // The flag is reset before popping, so the relaunch caused by the reset finds false and does
    // nothing. This means the back stack is popped once per confirmation.
    LaunchedEffect(confirmProduct) {
        if (confirmProduct) {
            confirmProduct = false
            navController.popBackStack()
        }
    }

    // This is keyed on the store id only. The sort is refreshed when a different store's
    // settings arrive, not when it changes for the same store.
    LaunchedEffect(settings.id) {
        stateSyncCoroutine(settings, showSettingsState)
    }
    // All filter, sort, decimal and amount callbacks below write the same showSettingsDialog. The
    // sheet and the menu therefore always share one DialogState, whichever control changed it.
    Column {
        BottomSheetScaffold(
            sheetContent = {
                ProductBottomSheetFilters(showSettingsDialog, viewModel, settings)
            },
            sheetPeekHeight = 0.dp,
            sheetContainerColor = MaterialTheme.colorScheme.surface,
            scaffoldState = scaffoldState,
            content = { paddingValues ->

                SideMenuTest(
                    scope = scope,
                    drawerState = drawerState,
                    navcontroller = navController,
                    isDecimalEnabled = isDecimalEnabled,
                    isClosePressed = isCloseInProgress,
                    filterOptions = showSettingsDialog,
                    modifier = Modifier.padding(paddingValues),
                    viewModel = viewModel,
                    columnScope = this@Column,
                    scaffoldState = scaffoldState,
                    showColumnSelection = showColumnSelection,
                    onShowColumnSelectionChange = { showColumnSelection = it },
                    onPickFolder = { folderPickerLauncher.launch(null) },
                    onPickSecondFolder = { folderPickerLauncher2.launch(null) },
                    secondFolderUri = partsList2,
                    context = context,
                    onAmountChangeDialogStateChange = { showSettingsDialog = it },
                    onDecimalStateChange = { showSettingsDialog = it },
                    closed = closeInProgress,
                    onFilterOptionsChange = { showSettingsDialog = it },
                    onSortOptionsChange = { showSettingsDialog = it },
                    locationLookupEnabled = isLocationLookupEnabled,
                    selectedTabIndex = selectedIndex,
                    onSelectedTabIndexChange = { selectedIndex = it },
                    tabItems = storeIds,
                    colorsFromTheme = MaterialTheme.colorScheme.surface,
                    activity = activity,
                    listForSelectedTab = listForSelectedTab,
                    isLoading = isLoading,
                    groupedProducts = groupedProductsMap,
                    sampleProducts = products,
                    storeLocation = settings,
                    confirmAmountState = showSettingsDialog,
                    onConfirmAmountChange = { showSettingsDialog = it },
                    amountValue = animatePrice,
                    onAmountChange = { animatePrice = it },
                    amountGramsValue = animateUnit,
                    onAmountGramsChange = { animateUnit = it },
                    nameValue = animateName,
                    onNameChange = { animateName = it },
                    currency = settings.currency,
                    showProductSelectionDialogChanged = { closeInProgress = it },
                    pdfDocument = pdfDocument,
                )
            },
        )
    }
    rememberCoroutineScope()
    // closeInProgress is set through showProductSelectionDialogChanged and decides whether the
    // product dialog is shown.
    if (closeInProgress) {
        // The dialog starts with the name, price and unit last written through SideMenuTest's
        // callbacks and an empty quantity. Dismissing only hides it and keeps those values.
        // Confirming goes to SubmitProductHandler, which gets the holders for the dialog flag,
        // name, unit and confirm flag.
        ProductSelectionDialog(
            isDecimalEnabled = isDecimalEnabled,
            name = animateName,
            price = animatePrice,
            quantity = "",
            unit = animateUnit,
            currency = settings.currency,
            onConfirm = SubmitProductHandler(scope, settings, viewModel, closeState, nameState, unitState, confirmState),
            onDismiss = {
                closeInProgress = false
            },
        )
    }
    // The handler is enabled only while column selection is open. Back then closes the selection
    // instead of leaving the screen.
    BackHandler(showColumnSelection) {
        if (showColumnSelection) {
            showColumnSelection = false
        } else {
            navController.popBackStack()
        }
    }
}

/**
 * Edits a quantity and a price as text, shows their product as a formatted total, and passes both
 * strings to onConfirm unparsed, in price then quantity order.
 */
@Composable
fun ProductSelectionDialog(
    isDecimalEnabled: Boolean,
    name: String,
    price: String,
    quantity: String,
    unit: String,
    currency: String,
    onConfirm: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    var nameState by remember { mutableStateOf("") }
    // price is copied only when the dialog first composes, so a later change to the argument does
    // not reach an open dialog.
    var priceState by remember { mutableStateOf(price) }
    val focusRequester = remember { FocusRequester() }
    // The cursor starts after the given quantity, e.g. at position 0 for the empty string the
    // screen passes.
    var quantityState by remember { mutableStateOf(TextFieldValue(quantity, TextRange(quantity.length))) }
    // Text that is not a number counts as 0. For example, quantity "2.5" and price "4" give 10.0,
    // while quantity "abc" gives 0.0.
    val quantityValue = quantityState.text.toDoubleOrNull() ?: 0.0
    val totalPrice = quantityValue * (priceState.toDoubleOrNull() ?: 0.0)
    // With decimals enabled, 1234.5 formats as 1,234.5 and 10.0 as 10, since at most one
    // fractional digit is kept. Otherwise two digits are always shown: 1,234.50 and 10.00.
    // Separator symbols follow the default locale.
    val formatter =
        if (isDecimalEnabled) {
            DecimalFormat("#,##0.#")
        } else {
            DecimalFormat("#,##0.00")
        }
    // Same group size as the pattern's own "#,##0", so grouping stays in threes.
    formatter.groupingSize = 3
    val formatted = formatter.format(totalPrice)
    // Confirm becomes enabled once both fields hold any text, even text that does not parse as a
    // number, which then counts as 0 in the total.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(priceState, quantityState.text)
                },
                enabled = priceState.isNotEmpty() && quantityState.text.isNotEmpty(),
            ) {
                Icon(Icons.Default.Done, contentDescription = "Check")
                Text(stringResource(R.string.OrderStatusApproved), style = MaterialTheme.typography.labelLarge)
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onDismiss()
            }) {
                Icon(Icons.TwoTone.Close, contentDescription = "Close")
                Text(stringResource(R.string.cancel), style = MaterialTheme.typography.labelLarge)
            }
        },
        title = {
            Text(name, style = MaterialTheme.typography.labelLarge)
        },
        text = {
            LaunchedEffect(Unit) {
                // Runs once when the dialog's text first composes. It focuses the quantity field,
                // waits 0.8 s, then moves the cursor to the end of whatever text the field holds
                // by then.
                focusRequester.requestFocus()
                delay(.8.seconds)
                quantityState =
                    quantityState.copy(
                        text = quantityState.text,
                        selection = TextRange(quantityState.text.length),
                    )
            }

            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // minLines grows with the formatted text, one line per 40 characters rounded
                    // up. For example, a 95-character string gives ceil(2.375) = 3 lines.
                    Text(
                        text = stringResource(R.string.total_amount, priceState, formatted, currency),
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.weight(1f),
                        maxLines = Int.MAX_VALUE,
                        minLines =
                            ceil(
                                abs(stringResource(R.string.total_amount, priceState, formatted, currency).length.toDouble() / 40),
                            )
                                .toInt(),
                        overflow = TextOverflow.Clip,
                    )
                }
                Text(stringResource(R.string.quantity), style = MaterialTheme.typography.labelLarge)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The field is labelled with the grams string and followed by the product's
                    // unit text. Each edit replaces quantityState, which updates the total above.
                    NumericInputField(
                        isDecimalEnabled = isDecimalEnabled,
                        modifier =
                            Modifier
                                .weight(1f)
                                .focusRequester(focusRequester),
                        textState = quantityState,
                        label = stringResource(R.string.grams),
                        onTextChange = { newValue -> quantityState = newValue },
                        isError = false,
                    )
                    Text(unit, style = MaterialTheme.typography.labelLarge)
                }
                Text(stringResource(R.string.price), style = MaterialTheme.typography.labelLarge)
                // The price field has an empty label. Each edit changes priceState, which
                // recomputes the total and can enable or disable confirm.
                OutlinedTextField(
                    value = priceState,
                    onValueChange = {
                        priceState = it
                    },
                    label = {
                    },
                    textStyle = MaterialTheme.typography.bodyLarge,
                    isError = false,
                )
            }
        },
    )
}
