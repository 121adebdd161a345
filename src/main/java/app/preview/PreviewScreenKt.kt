/*
 * Builds the order preview screen. It reads the order, store and payment fields from
 * OrderViewModel as Compose State and keys a PreviewInvoiceRenderer on those values. It renders
 * that renderer into bitmap pairs and a PdfDocument, which the two folder pickers then export.
 * canvasBitmapPairs and pdfDocument are shared: renderInvoice fills them and the picker callbacks
 * read them. Several LaunchedEffect blocks rerun their handlers when their keys change, and the
 * readState helpers at the end cast State values for those keys.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.welralix.oms.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import app.billing.AppPreferences
import app.core.CommonUtils
import app.dispatch.DispatchHolder9
import app.model.settings.StoreData
import app.order.OrderData
import app.ui.compat.ViewUtilsCompat
import app.util.AppHelpers
import app.billing.AppConstants
import app.viewmodel.OrderViewModel

/**
 * Composable entry point. Values are read from State on each recomposition, while the remembered
 * holders keep their state across recompositions.
 */
@Composable
fun PreviewScreen(
    activity: MainActivity,
    navController: NavController,
    viewModel: OrderViewModel,
    premium: Boolean,
    scope: CoroutineScope
) {
    rememberCoroutineScope()
    // dialogVisible is shared by loadPreview, the StatefulBox flag and PreviewTutorialDone, so any
    // of them can hide or show it.
    val dialogVisible = remember { mutableStateOf(false) }
    val textInvoiceVisible = remember { mutableStateOf(false) }
    val backDialogVisible = remember { mutableStateOf(false) }
    // textValue keys the effect that calls onTextValueChanged and is also the text shown by the
    // text invoice dialog.
    val textValue = remember { mutableStateOf("") }
    val textValue2 = remember { mutableStateOf("") }
    val textValue3 = remember { mutableStateOf("") }

    // The Unit key makes this run once, on first composition, and never again on recomposition.
    LaunchedEffect(Unit) {
        loadPreview(viewModel, dialogVisible)
    }

    val scrollState = com.canopas.lib.showcase.rememberIntroShowcaseState()

    val context = LocalContext.current

    // The observeAsState initial values apply until the LiveData emits, so the later `as String`
    // casts rely on these fields holding strings.
    val invoiceLabel = viewModel.invoiceLabel.observeAsState("")
    val invoiceNumber = viewModel.invoiceNumber.observeAsState("")
    val customerLabel = viewModel.customerLabel.observeAsState("")
    val poLabel = viewModel.poLabel.observeAsState("")
    viewModel.extraLabel.observeAsState("")
    val terms = viewModel.terms.observeAsState("")
    val customer = viewModel.customer.observeAsState("")
    val address = viewModel.address.observeAsState("")
    val shipToAddress = viewModel.shipToAddress.observeAsState("")
    viewModel.extraAddress.observeAsState("")
    // total starts at "0" rather than "", unlike the other amounts.
    val total = viewModel.total.observeAsState("0")
    val amountDue = viewModel.amountDue.observeAsState("")
    val amountPaid = viewModel.amountPaid.observeAsState("")
    val customerId = viewModel.customerId.observeAsState("")
    viewModel.balance.observeAsState("")
    val discount = viewModel.discount.observeAsState("")
    val surcharge = viewModel.surcharge.observeAsState("")
    val subTotal = viewModel.subTotal.observeAsState("")
    val vatPercent = viewModel.vatPercent.observeAsState("")
    val orderDate = viewModel.orderDate.observeAsState("")
    val dataLive = viewModel.dataFlow.collectAsState()
    val totalAmount = viewModel.totalAmount.observeAsState("")
    viewModel.extraChargeLabel.observeAsState("")
    val extraCharge = viewModel.extraCharge.observeAsState("")
    val extraChargeName = viewModel.extraChargeName.observeAsState("")
    val vatAmount = viewModel.vatAmount.observeAsState("")
    viewModel.paymentMethod.observeAsState("")
    val paymentInfoLive = viewModel.paymentInfo
    val paymentInfo = paymentInfoLive.observeAsState("")
    val paymentName = viewModel.paymentName.observeAsState("")
    val paymentPrice = viewModel.paymentPrice.observeAsState("")
    val message = viewModel.message.observeAsState("")
    val personGender = viewModel.gender.observeAsState("")
    val status = viewModel.status.observeAsState("")
    val invoiceDate = viewModel.invoiceDate.observeAsState("")
    viewModel.deliveryDate.observeAsState("")
    viewModel.dueDate.observeAsState("")
    val repeat = viewModel.repeat.observeAsState("")
    val isEditMode = viewModel.isEditMode.observeAsState(false)
    // previewRefresh starts at the sample customer, which lets the non-null OrderData cast for
    // orderState succeed before real data arrives.
    val previewRefresh = viewModel.orderData.observeAsState(AppConstants.sampleCustomer)
    val previewStoreData = viewModel.storeData.observeAsState(AppConstants.defaultSettings)
    val premiumFlow = viewModel.premiumFlow.collectAsState()
    val persistentOrderId = viewModel.persistentOrderId.collectAsState()

    // readStateFlag(premiumFlow) and `premiumFlow.value as Boolean` read the same value, so both
    // dates are formatted with the same flag.
    val formatted = ViewUtilsCompat.formatDateAndTime(invoiceDate.value as String, readStateFlag(premiumFlow))
    val formatted2 = ViewUtilsCompat.formatDateAndTime(orderDate.value as String, premiumFlow.value as Boolean)
    val extrasDateTime =
        ViewUtilsCompat.formatDateTimeWithOrder(orderDate.value as String, premiumFlow.value as Boolean, premium)

    val pendingCountFlow = viewModel.pendingCount.collectAsState()
    // pendingCountState is filled from the flow's value only at first composition, because
    // remember has no key; later emissions do not reach it.
    val pendingCountState = remember { mutableStateOf(pendingCountFlow.value) }

    val hasItems = remember { mutableStateOf<Boolean?>(null) }
    val prefs = AppPreferences(context)
    // runBlocking waits for each preference read to finish, and both reads run again on every
    // recomposition.
    val itemsText = runBlocking { loadItems(prefs) }
    val altItemsText = runBlocking { loadAltItems(prefs) }
    val itemsListFlow = viewModel.itemsList.collectAsState()
    // latestPaymentInfo observes the same LiveData as paymentInfo; this one feeds the renderer
    // keys and the invoice-values effect.
    val latestPaymentInfo = paymentInfoLive.observeAsState("")

    // When the store data is null, showTemperature falls back to false and the invoice title to
    // "0".
    val storeForFlag = previewStoreData.value as StoreData?
    val showTemperature = storeForFlag?.showTemperature ?: false

    val storeForTitle = previewStoreData.value as StoreData?
    val invoiceTitleFromStore = storeForTitle?.invoiceTitle ?: "0"

    // The 19 slots act as remember keys, so the renderer is rebuilt whenever any slot differs from
    // its previous value. The order data in slot 3 is a key but not a renderer argument. The
    // premium parameter is a renderer argument but not a key, so a change in premium alone keeps
    // the old renderer.
    val extras = arrayOfNulls<Any>(19)
    val original = viewModel.original.observeAsState(null)
    val picture = viewModel.picture.observeAsState(null)
    val signatureBitmap = viewModel.signatureBitmap.observeAsState(null)

    extras[0] = context
    extras[1] = itemsListFlow.value as List<*>?
    extras[2] = previewStoreData.value as StoreData?
    extras[3] = previewRefresh.value as OrderData?
    extras[4] = readStateText4(total)
    extras[5] = readStateText5(amountDue)
    extras[6] = readStateText6(amountPaid)
    extras[7] = orderDate.value
    extras[8] = readStateText7(discount)
    extras[9] = readStateText8(surcharge)
    extras[10] = readStateText10(vatPercent)
    extras[11] = readStateText9(subTotal)
    extras[12] = showTemperature
    extras[13] = invoiceTitleFromStore
    extras[14] = premiumFlow.value as Boolean
    extras[15] = readStateText13(latestPaymentInfo)
    extras[16] = original.value
    extras[17] = picture.value
    extras[18] = signatureBitmap.value
    val invoiceBundle = remember(*extras) {
        // This log fires each time the renderer is rebuilt, which makes key changes visible.
        Log.d("preview", "myInvoiceUtiles = remember")
        PreviewInvoiceRenderer(
            context,
            premium,
            itemsListFlow.value as List<*>?,
            previewStoreData.value as StoreData?,
            readStateText4(total),
            readStateText5(amountDue),
            readStateText6(amountPaid),
            orderDate.value,
            readStateText7(discount),
            readStateText8(surcharge),
            readStateText10(vatPercent),
            readStateText9(subTotal),
            showTemperature,
            invoiceTitleFromStore,
            premiumFlow.value as Boolean,
            readStateText13(latestPaymentInfo),
            original.value,
            picture.value,
            signatureBitmap.value
        )
    }

    // Both holders start empty or null. renderInvoice fills them. If a folder is picked before
    // rendering finishes, the savers receive an empty list or null.
    val canvasBitmapPairs = remember { mutableStateOf<List<Pair<*, Bitmap>>>(emptyList()) }
    val pdfDocument = remember { mutableStateOf<PdfDocument?>(null) }

    // A new invoiceBundle cancels any render still running and starts a new one.
    LaunchedEffect(invoiceBundle) {
        renderInvoice(invoiceBundle, context, canvasBitmapPairs, pdfDocument)
    }

    // stringResource must be called during composition, so the localized labels are looked up here
    // and passed down.
    val headerTypeItems = mapOf(
        "product" to stringResource(2131755066),
        "Steps" to stringResource(2131755621),
        "Payments" to stringResource(2131755620),
        "Info" to stringResource(2131755618)
    )
    val dateTypeItems = mapOf(
        "Started" to stringResource(2131755075),
        "Processed" to stringResource(2131755065),
        "Completed" to stringResource(2131755017)
    )
    mapOf(
        "Male" to stringResource(2131755040),
        "Female" to stringResource(2131755033),
        "Other" to stringResource(2131755056)
    )
    // Any other gender value, including the "" default, selects the third icon.
    val genderIconRes = when (personGender.value) {
        "Male" -> 2131165330
        "Female" -> 2131165374
        else -> 2131165340
    }

    // mapOf keeps insertion order, so "Started" is 0, "Processed" is 1 and "Completed" is 2. An
    // unknown status gives -1, which maps to 0. The index is remembered once, so later status
    // changes do not move it.
    val statusIndex = dateTypeItems.keys.indexOf(status.value)
    val statusSelectionIndex = remember { mutableStateOf(if (statusIndex == -1) 0 else statusIndex) }

    // Both launchers let the user pick a folder to export into.
    val imagesFolderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // A null uri means the user cancelled the picker, and nothing is written; otherwise
            // the bitmaps present at that moment are saved.
            saveBitmapsToUri(activity, canvasBitmapPairs.value, uri)
        }
    }
    val pdfFolderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // Passes the PdfDocument held at the moment the folder is chosen.
            savePdfToUri(activity, pdfDocument.value, uri)
        }
    }

    val stateChecked = remember { mutableStateOf(false) }
    // orderState is copied from the order only on first composition.
    val orderState = remember { mutableStateOf((previewRefresh.value as OrderData).state) }

    // Reruns whenever textValue changes, and receives the State holders themselves so the handler
    // can read the current values.
    LaunchedEffect(textValue.value) {
        onTextValueChanged(
            stateChecked,
            orderState,
            extrasDateTime,
            viewModel,
            total,
            textValue,
            previewStoreData,
            context,
            amountDue,
            amountPaid,
            totalAmount,
            address,
            invoiceNumber,
            invoiceLabel,
            customerLabel,
            shipToAddress,
            textValue3
        )
    }

    // Keyed on the VAT amount text and the store id. The store data is cast as non-null here,
    // unlike the nullable casts elsewhere.
    LaunchedEffect(readStateText12(vatAmount), (previewStoreData.value as StoreData).id) {
        onVatAmountChanged(itemsText, viewModel, altItemsText, vatAmount, previewStoreData, hasItems)
    }

    LaunchedEffect(terms.value as String) {
        onTermsChanged(terms)
    }

    // A change in any of these eleven values cancels the running onInvoiceValuesChanged call and
    // starts a new one.
    LaunchedEffect(
        readStateText9(subTotal),
        readStateText10(vatPercent),
        previewStoreData.value as StoreData?,
        readStateText4(total),
        extrasDateTime,
        readStateText5(amountDue),
        readStateText6(amountPaid),
        readStateText11(totalAmount),
        readStateText7(discount),
        readStateText8(surcharge),
        readStateText13(latestPaymentInfo)
    ) {
        onInvoiceValuesChanged(
            premium,
            context,
            extrasDateTime,
            previewStoreData,
            latestPaymentInfo,
            discount,
            poLabel,
            subTotal,
            vatPercent,
            surcharge,
            total,
            amountDue,
            amountPaid,
            totalAmount,
            viewModel
        )
    }

    // customer and address are passed to the handler but are not keys, so a change in them alone
    // does not rerun it.
    LaunchedEffect(
        terms.value as String,
        readStateText2(customerLabel),
        invoiceNumber.value as String,
        readStateText(invoiceLabel),
        readStateText3(shipToAddress)
    ) {
        onCustomerValuesChanged(
            context,
            customer,
            invoiceNumber,
            customerLabel,
            invoiceLabel,
            address,
            shipToAddress,
            textValue
        )
    }

    // The dialog stays composed while the flag is true, and its dismiss callback clears the flag.
    if (textInvoiceVisible.value) {
        val clipboardText = textValue.value
        PreviewUiItems.textInvoiceDialog(context, clipboardText) { textInvoiceVisible.value = false }
    }

    // StatefulBox receives the tutorial flag, the PreviewTutorialDone callback and the showcase
    // state from rememberIntroShowcaseState.
    CommonUtils.StatefulBox(
        dialogVisible.value,
        PreviewTutorialDone(viewModel, dialogVisible),
        null,
        scrollState
    ) {
        // Passes State objects rather than their values, so PreviewContent reads them when it
        // recomposes and can set the mutable flags such as textInvoiceVisible and
        // backDialogVisible.
        PreviewContent(
            viewModel,
            navController,
            premium,
            textInvoiceVisible,
            backDialogVisible,
            pdfFolderLauncher,
            imagesFolderLauncher,
            pdfDocument,
            context,
            pendingCountState,
            totalAmount,
            genderIconRes,
            amountDue,
            amountPaid,
            customerId,
            formatted2,
            isEditMode,
            dataLive,
            activity,
            previewRefresh,
            premiumFlow,
            headerTypeItems,
            scrollState,
            scope,
            subTotal,
            vatPercent,
            formatted,
            total,
            persistentOrderId,
            previewStoreData,
            statusSelectionIndex,
            paymentInfo,
            paymentName,
            paymentPrice,
            message,
            repeat,
            extraCharge,
            extraChargeName,
            vatAmount,
            hasItems
        )
    }

    // Takes over the system back press while this screen is composed, using a handler built from
    // navController, backDialogVisible and 1.
    BackHandler(onBack = DialogConfirmLambda(navController, backDialogVisible, 1))
}

/**
 * Every readState helper casts the State value directly, so a null or a non-String value
 * (non-Boolean for readStateFlag) throws instead of falling back to a default.
 */
fun readStateText(state: State<*>): String = state.value as String
fun readStateText2(state: State<*>): String = state.value as String
fun readStateText3(state: State<*>): String = state.value as String
fun readStateText4(state: State<*>): String = state.value as String
fun readStateText5(state: State<*>): String = state.value as String
fun readStateText6(state: State<*>): String = state.value as String
fun readStateText7(state: State<*>): String = state.value as String
fun readStateText8(state: State<*>): String = state.value as String
fun readStateText9(state: State<*>): String = state.value as String
fun readStateText10(state: State<*>): String = state.value as String
fun readStateText11(state: State<*>): String = state.value as String
fun readStateText12(state: State<*>): String = state.value as String
fun readStateFlag(state: State<*>): Boolean = state.value as Boolean
fun readStateText13(state: State<*>): String = state.value as String
