/*
 * Shows a paged invoice preview in Compose and lets the user pick or clear the logo, signature and
 * stamp images drawn on it. PreviewInvoiceScreen gathers store settings, receipt fields and the
 * product list from OrderViewModel, keeps the three bitmaps in local state and hands everything to
 * InvoicePreviewContent. InvoicePreviewContent builds a ReceiptRenderer from those values, turns
 * its rendered pages into ImageBitmaps and shows one page at a time in a zoomable image with
 * previous and next buttons. The pictures dialog's pickers and clear action are given the bitmap
 * states, and a new bitmap value in them rebuilds the renderer and its pages.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.dp
import com.welralix.oms.MainActivity
import app.billing.AppConstants
import app.model.settings.StoreData
import app.order.OrderData
import app.order2.ProductOrderData
import app.ui.storesettings.showInvoicePicturesDialog
import app.util.ZoomableImage
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

/**
 * Renders the receipt for the given values and shows it one page at a time;
 * showDialogInvoicePictures is only called from the edit button.
 */
@Composable
fun InvoicePreviewContent(
    context: Context,
    rightToLeft: Boolean,
    productsList: List<ProductOrderData>,
    selectedStore: StoreData,
    orderData: OrderData?,
    receiptId: String,
    date: String,
    time: String,
    total: String,
    subtotal: String,
    tax: String,
    discountPercent: String,
    discount: String,
    showDecimals: Boolean,
    roundDigitNum: String,
    usePercentDiscount: Boolean,
    headerText: String,
    logoBitmap: Bitmap?,
    signatureBitmap: Bitmap?,
    stampBitmap: Bitmap?,
    showDialogInvoicePictures: () -> Unit
) {

    // Keyed on every input listed, so a change to any text field, the product list, the store or
    // one of the images creates a new ReceiptRenderer.
    var renderer = remember(
        context,
        rightToLeft,
        productsList,
        selectedStore,
        orderData,
        receiptId,
        date,
        time,
        total,
        subtotal,
        tax,
        discountPercent,
        discount,
        showDecimals,
        roundDigitNum,
        usePercentDiscount,
        headerText,
        logoBitmap,
        signatureBitmap,
        stampBitmap,

        ) {
        ReceiptRenderer(
            context,
            rightToLeft,
            productsList,
            selectedStore,
            receiptId,
            date,
            time,
            total,
            discountPercent,
            tax,
            discount,
            subtotal,
            showDecimals,
            roundDigitNum,
            usePercentDiscount,
            headerText,
            logoBitmap,
            signatureBitmap,
            stampBitmap,

            )
    }

    // Runs on every recomposition, but its result only becomes images when the remember below
    // runs, which is on first composition or when its keys change.
    var renderedPages = renderer.renderPages(context)

    // Kept across recompositions and rebuilt when the renderer or one of the three images changes.
    // The LaunchedEffect below also reassigns the painter for a new renderer.
    var imagePages = remember(
        renderer,
        logoBitmap,
        signatureBitmap,
        stampBitmap,

        ) {
        toImageBitmaps(renderedPages)
    }

    // Resets to the first page whenever the renderer or an image changes, so the index is not
    // carried over to a page list rebuilt for the new inputs.
    var currentPage by remember(
        renderer,
        logoBitmap,
        signatureBitmap,
        stampBitmap,

        ) { mutableStateOf(0) }

    // The painter sits in a state object so the LaunchedEffect can swap it in place; it is also
    // recreated when the page list, the page index or an image changes, so a pagination click
    // shows the new page at once.
    val painter = remember(imagePages, currentPage, logoBitmap, signatureBitmap, stampBitmap) {
        mutableStateOf(BitmapPainter(imagePages[currentPage]))
    }

    // Re-render the pages whenever a new renderer is created
    LaunchedEffect(renderer) {
        renderedPages = renderer.renderPages(context)
        imagePages = toImageBitmaps(renderedPages)
        // Uses this composition's currentPage, which its remember has already reset to 0 for a new
        // renderer, so the index stays within the new page list's first entry.
        painter.value = BitmapPainter(imagePages[currentPage])
    }



    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Weight 7 against the controls' weight 1 gives the page seven eighths of the column
        // height.
        ZoomableImage(
            modifier = Modifier.weight(7f),
            sourceImage = painter.value
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .weight(1f)
        ) {
            // Pagination
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled on the first page, so the index never drops below 0.
                Button(
                    onClick = { currentPage-- },
                    enabled = currentPage > 0
                ) {
                    Text("<")
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Shows the one-based page number: index 0 shows 1.
                Text("${currentPage + 1}")
                Spacer(modifier = Modifier.width(8.dp))
                // Both the onClick check and enabled cap the index at imagePages.size - 1; with
                // three pages the button turns off at index 2.
                Button(
                    onClick = { if (currentPage < imagePages.size - 1) currentPage++ },
                    enabled = currentPage < imagePages.size - 1
                ) {
                    Text(">")
                }
            }
            // Aligned to the right edge of the Box, over the end of the centered pagination row.
            IconButton(
                onClick = { showDialogInvoicePictures() },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(56.dp)
                    .clip(CircleShape),
            ) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
        }
    }


}

/**
 * Connects the view model's LiveData and Flow values to InvoicePreviewContent and owns the three
 * image states and the pictures dialog.
 */
@Composable
fun PreviewInvoiceScreen(
    activity: MainActivity,
    context: Context,
    orderData: OrderData?,
    viewModel: OrderViewModel,
    usePercentDiscount: Boolean,
    rightToLeft: Boolean
) {

    // Scope tied to this composable; it is handed to loadPreviewImages and launches the product
    // total and settings flag updates.
    val savedScope = rememberCoroutineScope()


    // Until the LiveData emits, the preview is built from AppConstants.defaultSettings.
    val settingsData by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)

    // Null until loadPreviewImages or a picker fills them; the pickers pass these states to
    // SavePreviewImage with index 0 for the logo, 1 for the signature and 2 for the stamp.
    val logoBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val signatureBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val stampBitmap = remember { mutableStateOf<Bitmap?>(null) }

    val defaultSettings = AppConstants.defaultSettings

    Log.d("xxxxxxxxxx", "x2")
    // Keyed on settingsData, so images load on entry into the screen and again whenever the
    // settings value changes, including when LiveData first emits after the default settings.
    LaunchedEffect(settingsData) {
        loadPreviewImages(
            savedScope,
            viewModel,
            context,
            logoBitmap,
            signatureBitmap,
            stampBitmap,
            settingsData

        )
    }



    // Logo Image Picker
    val logoPickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            SavePreviewImage(uri, context, viewModel, logoBitmap, settingsData, 0)

        }

    // stampBitmap Image Picker
    val stampPickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            SavePreviewImage(uri, context, viewModel, stampBitmap, settingsData, 2)

        }

    // signatureBitmap Image Picker
    val signaturePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            SavePreviewImage(uri, context, viewModel, signatureBitmap, settingsData, 1)
        }

    var settingsUpdated by remember { mutableStateOf(false) }

    // Falls back to "0" for the receipt id and to empty strings for the other fields until the
    // view model emits.
    val receiptId by viewModel.receiptIdLive.observeAsState("0")
    val date by viewModel.dateLive.observeAsState("")
    val time by viewModel.timeLive.observeAsState("")
    viewModel.notesLive.observeAsState("")
    val subtotal by viewModel.subtotalLive.observeAsState("")
    val tax by viewModel.taxLive.observeAsState("")
    val discount by viewModel.discountLive.observeAsState("")
    val discountPercent by viewModel.discountPercentLive.observeAsState("")
    val total by viewModel.totalLive.observeAsState("")
    val headerText by viewModel.headerTextLive.observeAsState("")

    var showDialog by remember { mutableStateOf(false) }

    // Takes the flow's current value as the first state, with no separate initial value.
    val productsList by viewModel.productsFlow.collectAsState()

    var totalAmount by remember { mutableStateOf(0.0) }

    LaunchedEffect(productsList) {
        savedScope.launch {
            // Prices that do not parse count as 0.0; prices "2.5", "abc" and "3" give 5.5.
            totalAmount = productsList.sumOf { it.price.toDoubleOrNull() ?: 0.0 }
        }
    }

    // Keyed on the settings id alone, so edits to other settings fields do not rerun it.
    LaunchedEffect(settingsData.id) {
        savedScope.launch {
            settingsUpdated = true
        }
    }




    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Composed above the preview in the same column while showDialog is true; onDismiss sets
        // it back to false.
        if (showDialog) {
            // clearImage wraps the current settingsData in a new state object on each call and
            // invokes the function returned by ClearPreviewImage with the index the dialog
            // supplies.
            showInvoicePicturesDialog(
                rightToLeft,
                onDismiss = { showDialog = false },
                pickLogo = { logoPickerLauncher.launch("image/*") },
                pickSignature = { signaturePickerLauncher.launch("image/*") },
                pickStamp = { stampPickerLauncher.launch("image/*") },
                clearImage = { index ->
                    ClearPreviewImage(
                        0,
                        context,
                        logoBitmap,
                        stampBitmap,
                        signatureBitmap,
                        mutableStateOf<StoreData?>(settingsData),
                        viewModel
                    )(index)
                }, logoBitmap, signatureBitmap, stampBitmap
            )
        }
        // The last lambda only sets showDialog, which brings up the pictures dialog on the next
        // recomposition.
        InvoicePreviewContent(
            context,
            rightToLeft,
            productsList,
            settingsData ?: defaultSettings,
            orderData,
            receiptId,
            date,
            time,
            total,
            subtotal,
            tax,
            discountPercent,
            discount,
            settingsData.showDecimals,
            settingsData.roundDigitNum,
            usePercentDiscount,
            headerText,
            logoBitmap.value,
            signatureBitmap.value,
            stampBitmap.value,
            {
                showDialog = true
            })


    }



}

/**
 * Greedy word wrap on single spaces; each word is appended with a trailing space. With
 * maxCharsPerLine 10, "aaa bbbb cc" gives "aaa bbbb " (9 chars), then 9 + 2 > 10 starts "cc ".
 * Empty text returns one line holding a single space.
 */
fun wrapText(maxCharsPerLine: Int, text: String): List<String> {
    val words = text.split(" ")
    val lines = mutableListOf("")
    for (word in words) {
        // The trailing space already on the line counts toward the limit. A word longer than the
        // limit always gets a line of its own, and if it is the first word the result starts with
        // an empty string.
        if (lines.last().length + word.length > maxCharsPerLine)
            lines.add("")
        lines[lines.lastIndex] += "$word "
    }
    return lines
}

/**
 * Drops the Canvas of each pair and wraps its Bitmap, keeping page order.
 */
fun toImageBitmaps(canvasBitmapPairs: List<Pair<Canvas, Bitmap>>): List<ImageBitmap> {
    return canvasBitmapPairs.map { (_, bitmap) ->
        bitmap.asImageBitmap()
    }
}
