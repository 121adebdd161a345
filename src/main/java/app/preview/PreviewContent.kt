/*
 * Builds the order preview screen from states its caller passes in and from view model LiveData
 * and StateFlow values, then passes most of them on to PreviewScreenContent. Local remembered
 * states connect the parts: menu entries write into them, and the edit dialog and the screen body
 * read them back. Editing the order takes two steps. The edit icon changes editRequested, and the
 * LaunchedEffect keyed on that value runs NavigateDetailsCoroutine. A tax or discount edit copies
 * the order's current value into editValue before the dialog opens, and confirming passes that
 * text and the dialog kind to StateValueAction.
 */
package app.preview

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.billing.CartUiState
import app.home.StateUpdateAction
import app.model.settings.StoreData
import app.order.OrderData
import app.utils.AppUtils
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowCaseScope
import com.canopas.lib.showcase.IntroShowcaseState
import com.parse.ParseUser
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

/**
 * The preview's body: the app bar (back, edit the order, edit tax / discount, the text invoice, PDF and PNG export,
 * share) over PreviewScreenContent (contact card, invoice, tabs and their pages), and the tax and
 * discount dialogs. The receiver is the preview tutorial's scope (the tabs are its targets).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun IntroShowCaseScope.PreviewContent(
    viewModel: OrderViewModel,
    navController: NavController,
    premium: Boolean,
    textInvoiceVisible: MutableState<Boolean>,
    backDialogVisible: MutableState<Boolean>,
    pdfFolderLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    imagesFolderLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    pdfDocument: MutableState<PdfDocument?>,
    context: Context,
    selectedTab: MutableState<Int>,
    totalAmount: State<String>,
    genderIconRes: Int,
    amountDue: State<String>,
    amountPaid: State<String>,
    customerId: State<String?>,
    orderDateText: String,
    isEditMode: State<Boolean>,
    dataLive: State<OrderData?>,
    activity: MainActivity,
    order: State<OrderData>,
    persianCalendar: State<Boolean>,
    tabTitles: Map<String, String>,
    tutorialState: IntroShowcaseState,
    scope: CoroutineScope,
    subTotal: State<String>,
    vatPercent: State<String>,
    startDateText: String,
    total: State<String>,
    orderId: State<String>,
    store: State<StoreData>,
    statusSelectionIndex: MutableState<Int>,
    paymentInfo: State<String>,
    paymentName: State<String>,
    paymentPrice: State<String>,
    message: State<String>,
    link: State<String>,
    extraCharge: State<String>,
    extraChargeName: State<String>,
    vatAmount: State<String>,
    hasItems: MutableState<Boolean?>,
) {
    // Set by the overflow icon. Each entry's click and a dismiss clear it.
    val menuOpen = remember { mutableStateOf(false) }
    // The "show invoice" entry flips this, and PreviewScreenContent reads it.
    val invoiceExpanded = remember { mutableStateOf(false) }
    // 0 edits the tax, 1 the discount; -1 shows no dialog.
    val editDialog = remember { mutableStateOf(-1) }
    // The dialog's text field. A menu entry seeds it from order.value.tax or order.value.discount,
    // so the dialog opens on the stored value, not on text typed last time.
    val editValue = remember { mutableStateOf("") }
    // Handed to OrderDiscountCallback when an edit is confirmed.
    val saving = remember { mutableStateOf(false) }
    // The empty-list default gives the screen a list before the LiveData first emits.
    val steps = viewModel.orderSteps.observeAsState(emptyList())
    // Starts null. PreviewScreenContent receives it cast to MutableState<Any?>, an unchecked cast
    // that succeeds at runtime because generic types are erased.
    val lastStep = remember { mutableStateOf<Int?>(null) }
    // Until its LiveData emits, each observed value here starts as an empty string, so the cards
    // render blank text instead of null.
    val customerName = viewModel.customer.observeAsState("")
    val phone = viewModel.customerLabel.observeAsState("")
    val instagram = viewModel.extraAddress.observeAsState("")
    // derivedStateOf tracks its reads of order, so the remembered state still follows new order
    // values without a remember key.
    val progress = remember { derivedStateOf { order.value.progress } }
    val syncHidden = remember { mutableStateOf(false) }
    val canEdit = viewModel.canEditSteps.collectAsState()
    val orderText = remember { derivedStateOf { order.value.status } }
    val customerAddress = viewModel.address.observeAsState("")
    val customerEmail = viewModel.shipToAddress.observeAsState("")
    val product = viewModel.invoiceLabel.observeAsState("")
    val summary = viewModel.poLabel.observeAsState("")
    val notes = viewModel.terms.observeAsState("")
    // Keyed on startDateText, so a new text from the caller replaces the state. Otherwise the
    // value persists across recompositions.
    val startDate = remember(startDateText) { mutableStateOf(startDateText) }
    // The same order, typed as nullable for PreviewScreenContent.
    val selectedOrder = remember { derivedStateOf<OrderData?> { order.value } }
    val storeState = remember { derivedStateOf { store.value } }
    // Read from the composition. It mirrors the edit icon and sets the number direction of the
    // discount dialog's subtotal.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The edit icon opens the order form on this order, for the store's owner or an employee
    // allowed to edit orders (NavigateDetailsCoroutine).
    val editRequested = remember { mutableStateOf<Any>(false) }
    // Compares the store owner with the logged-in Parse user's objectId. With no user the right
    // side is null, which matches only a null storeOwner.
    val isOwner = remember { derivedStateOf { store.value.storeOwner == ParseUser.getCurrentUser()?.objectId } }
    // Passed to NavigateDetailsCoroutine, cast to State<CartUiState>.
    val permissions = viewModel.cartUiState.collectAsState()
    // Restarts on every change of editRequested.value, including the first composition. The
    // coroutine receives the state itself, cast to MutableState<Boolean>, with isOwner and
    // permissions.
    LaunchedEffect(editRequested.value) {
        // Covers the two unchecked casts in the call below.
        @Suppress("UNCHECKED_CAST")
        NavigateDetailsCoroutine(navController, context, editRequested as MutableState<Boolean>, isOwner, permissions as State<CartUiState>)
    }

    // The content lambda gets the bar's padding and hands it to the function that
    // PreviewScreenContent returns.
    Scaffold(
        topBar = {
            TopAppBar(
                title = PreviewAppBarTitle(false),
                navigationIcon = {
                    IconButton(onClick = DialogConfirmLambda(navController, backDialogVisible, 1)) {
                        // The arrow's click runs DialogConfirmLambda with backDialogVisible and
                        // kind 1.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
                actions = {
                    IconButton(onClick = StateUpdateAction(editRequested, 11)::invoke) { EditIconContent(isRtl) }
                    IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.testTag("previewMenu")) {
                        // "More" is the icon's content description for accessibility services.
                        Icon(Icons.Default.MoreVert, "More")
                    }
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        // Labels are resolved here because stringResource is composable and cannot
                        // be called from the click lambdas. Share uses PreviewActionHandler kind 0
                        // with the pdfDocument state, and each folder launcher starts with no
                        // initial folder (null).
                        val entries = listOf(
                            stringResource(R.string.preview_edit_tax) to { editValue.value = order.value.tax; editDialog.value = 0 },
                            stringResource(R.string.preview_edit_discount) to { editValue.value = order.value.discount; editDialog.value = 1 },
                            stringResource(R.string.preview_show_invoice) to { invoiceExpanded.value = !invoiceExpanded.value },
                            stringResource(R.string.preview_text_invoice) to { textInvoiceVisible.value = true },
                            stringResource(R.string.preview_export_pdf) to { pdfFolderLauncher.launch(null) },
                            stringResource(R.string.preview_export_images) to { imagesFolderLauncher.launch(null) },
                            stringResource(R.string.preview_share_pdf) to PreviewActionHandler(0, pdfDocument, premium, context),
                        )
                        // The list order is the order the items appear in the menu.
                        for ((label, action) in entries) {
                            // The menu closes before the action runs, so an entry that opens the
                            // edit dialog leaves no menu over it.
                            DropdownMenuItem(text = { Text(label) }, onClick = { menuOpen.value = false; action() })
                        }
                    }
                },
            )
        },
    ) { padding ->
        PreviewScreenContent(
            selectedTab, progress, genderIconRes, isRtl, customerName, viewModel, navController, phone, context,
            instagram, orderDateText, syncHidden, canEdit, invoiceExpanded, activity, PageCountProvider(),
            selectedOrder, persianCalendar, tabTitles, this, scope, amountPaid, total, orderDateText, steps, customerName,
            orderId, mutableStateOf<Any>(notes.value), storeState, startDate, product, link, customerAddress,
            customerEmail, summary, phone, lastStep as MutableState<Any?>,
        ).invoke(padding)
    }

    // -1 hides the dialog. Dismiss, cancel and confirm all reset it to -1.
    if (editDialog.value >= 0) {
        // Captured once because confirm sets editDialog back to -1 before it calls
        // StateValueAction, and the kind must still be the one shown.
        val kind = editDialog.value
        // For example, choosing the discount entry sets editValue to order.discount and kind 1.
        // The text shows the subtotal formatted with the store's roundDigitNum and decimalBool.
        // Confirming runs StateValueAction with OrderDiscountCallback(viewModel, orderId, context,
        // saving, 1), editValue and 1.
        AlertDialog(
            onDismissRequest = { editDialog.value = -1 },
            text = {
                if (kind == 0) ConfirmationDialogForEditTax(editValue) else ConfirmationDialogForEditDiscount(
                    AppUtils.formatNumber(subTotal.value, store.value.roundDigitNum, store.value.decimalBool, isRtl), editValue,
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        editDialog.value = -1
                        StateValueAction(OrderDiscountCallback(viewModel, orderId.value, context, saving, kind), editValue, kind).invoke()
                    },
                    modifier = Modifier.testTag("previewEditConfirm"),
                ) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { editDialog.value = -1 }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
