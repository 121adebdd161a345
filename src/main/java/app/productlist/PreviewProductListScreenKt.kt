/*
 * Shows a product list as paged receipt images, with a dialog for choosing or clearing three
 * pictures that go on the receipt. PreviewProductListScreen reads the store settings and three
 * photos from OrderViewModel LiveData. It registers three content pickers whose results are
 * handled by PickPreviewImage, and passes everything to MyScreen. MyScreen builds a
 * ReceiptRenderer, splits its output into 1600 × 2400 bitmaps and shows one page at a time with
 * previous and next buttons. wrapText and toImageBitmaps are standalone helpers for breaking text
 * into lines and unwrapping rendered pages.
 */
package app.productlist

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
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import app.billing.AppConstants
import app.model.settings.StoreData
import app.preview.ClearPreviewImage
import app.preview.ImagePickAction
import app.preview.PickPreviewImage
import app.ui.storesettings.showInvoicePicturesProductDialog
import app.util.ZoomableImage
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Hosts the receipt preview and the pictures dialog; the dialog opens only after MyScreen's
 * send/print button sets showPicturesDialog.
 */
@Composable
fun PreviewProductListScreen(
    activity: MainActivity,
    context: Context,
    products: List<app.product.ProductData>,
    orderViewModel: OrderViewModel,
    dialogShow: Boolean,
    dateShow: Boolean
) {


    // The products in the list's order.
    val displayProducts = products

    val scope = rememberCoroutineScope()

    // Starts from AppConstants.defaultSettings until the LiveData emits, so later reads of
    // storeSettings.value do not wait on the view model.
    val storeSettings = orderViewModel.storeDataLive.observeAsState(initial = AppConstants.defaultSettings)

    // Local holders handed to PickPreviewImage and ClearPreviewImage; the screen itself displays
    // the view-model photos below, not these bitmaps.
    val image0: MutableState<Bitmap?> = remember {
        mutableStateOf(null)
    }
    val image1: MutableState<Bitmap?> = remember {
        mutableStateOf(null)
    }
    val image2: MutableState<Bitmap?> = remember {
        mutableStateOf(null)
    }
    Log.d("xxxxxxxxxx", "x2")
    val startImage = orderViewModel.firstPhoto.observeAsState(initial = null).value

    // middleImage comes from thirdPhoto and endImage from secondPhoto, and they are passed in that
    // order to both the dialog and MyScreen.
    val middleImage = orderViewModel.thirdPhoto.observeAsState(initial = null).value

    val endImage = orderViewModel.secondPhoto.observeAsState(initial = null).value

    // Each launcher opens the system content picker and hands the chosen Uri to a PickPreviewImage
    // bound to one holder and an index: launcher0 uses image0 with 3, launcher1 uses image2 with
    // 4, launcher2 uses image1 with 5.
    val launcher0 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = PickPreviewImage(
            context = context,
            orderViewModel = orderViewModel,
            image = image0,
            storeSettings = storeSettings,
            index = 3
        )

    )

    val launcher1 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = PickPreviewImage(
            context = context,
            orderViewModel = orderViewModel,
            image = image2,
            storeSettings = storeSettings,
            index = 4
        )

    )

    val launcher2 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = PickPreviewImage(
            context = context,
            orderViewModel = orderViewModel,
            image = image1,
            storeSettings = storeSettings,
            index = 5
        )

    )

    val selectedGroups = remember { mutableStateOf(false) }

    // Falls back to the default settings if the observed state holds null.
    val storeSet = storeSettings.value ?: AppConstants.defaultSettings

    var showPicturesDialog by remember { mutableStateOf(false) }

    // Re-runs whenever endDate changes; an endDate that does not parse as a Long, such as "abc",
    // becomes 0L and sets selectedGroups to true.
    LaunchedEffect(key1 = storeSettings.value.endDate) {
        if ((storeSettings.value.endDate.toLongOrNull() ?: 0L) == 0L) {
            scope.launch { selectedGroups.value = true }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
    ) {


        if (showPicturesDialog) {
            // Button wiring: wsClick uses launcher0 with 5, sendSmsClick uses launcher2 with 6 and
            // printClick uses launcher1 with 7; discard clears through ClearPreviewImage with
            // index 1.
            showInvoicePicturesProductDialog(
                dateShow,
                closeDialog = { showPicturesDialog = false },
                wsClick = ImagePickAction(launcher0, 5),
                sendSmsClick = ImagePickAction(launcher2, 6),
                printClick = ImagePickAction(launcher1, 7),
                onDiscardClicked = ClearPreviewImage(
                    index = 1,
                    context = context,
                    image0 = image0,
                    image1 = image1,
                    image2 = image2,
                    storeSettings = storeSettings,
                    orderViewModel = orderViewModel
                ),
                image0 = startImage,
                image1 = middleImage,
                image2 = endImage
            )
        }
        // The store's decimalBool setting is passed as rtl, and this screen's dialogShow flag is
        // passed as decimalBool.
        MyScreen(
            context = context,
            showDate = dateShow,
            selectedStore = storeSet,
            items = displayProducts,
            rtl = storeSettings.value.decimalBool,
            roundDigitNum = storeSettings.value.roundDigitNum,
            decimalBool = dialogShow,
            logo = startImage,
            leftImage = middleImage,
            rightImage = endImage,
            showDialogInvoicePictures = { showPicturesDialog = true },
        )
    }
}

@Composable
fun <T> MyScreen(
    context: Context,
    showDate: Boolean,
    selectedStore: StoreData,
    items: List<T>,
    rtl: Boolean,
    roundDigitNum: String,
    decimalBool: Boolean,
    logo: Bitmap?,
    leftImage: Bitmap?,
    rightImage: Bitmap?,
    showDialogInvoicePictures: () -> Unit,
) {
    // The renderer is rebuilt when any key changes, including showDate.
    val renderer = remember(
        context,
        items,
        selectedStore,
        showDate,
        rtl,
        roundDigitNum,
        decimalBool,
        logo,
        leftImage,
        rightImage
    ) {
        ReceiptRenderer(
            context = context,
            showDate = showDate,
            products = items,
            storeSettings = selectedStore,
            roundDigitNum = roundDigitNum,
            decimalBool = decimalBool,
            logo = logo, button = leftImage, printerButton = rightImage
        )
    }

    // Pages are drawn at 1600 × 2400 and recomputed here whenever the renderer changes.
    var pagesValuePairs = remember(renderer) {
        // Pagination runs during composition only when the renderer key changes, so recompositions
        // for page turns reuse the same bitmaps.
        renderer.paginate(context, width = 1600, height = 2400)
    }
    var pages = remember(renderer) {
        toImageBitmaps(pagesValuePairs)
    }

    // Keyed on the renderer, so any change that rebuilds the renderer resets the view to the first
    // page.
    val currentImageIndex = remember(renderer) {
        mutableStateOf(0)
    }

    // Indexes pages directly, so paginate must return at least one page or pages[0] throws
    // IndexOutOfBoundsException.
    val currentImage =
        remember(
            pages,
            currentImageIndex.value,
            logo,
            leftImage,
            rightImage
        ) {
            mutableStateOf(
                BitmapPainter(
                    pages[currentImageIndex.value],
                )
            )
        }

    // Renders the pages again whenever the renderer changes and refreshes the shown page
    LaunchedEffect(key1 = renderer) {
        // Runs after composition for each new renderer. Assigning the local vars does not trigger
        // recomposition; writing currentImage.value does, and that is what updates the shown page.
        pagesValuePairs = renderer.paginate(context, width = 1600, height = 2400)
        pages = toImageBitmaps(pagesValuePairs)
        currentImage.value = BitmapPainter(pages[currentImageIndex.value])
    }


    Column(
        modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes seven of the eight weight units in the column; the controls box below takes the
        // remaining one.
        ZoomableImage(
            sourceImage = currentImage.value, modifier = Modifier.weight(7f)
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .weight(1f)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Disabled on the first page, so the index cannot go below 0.
                Button(
                    onClick = { --currentImageIndex.value },
                    enabled = currentImageIndex.value > 0
                ) {
                    Text("يشب")
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Shows the one-based page number, for example index 2 shows "3".
                Text("${currentImageIndex.value + 1}")

                Spacer(modifier = Modifier.width(8.dp))

                // The bound is checked both in onClick and in enabled; with three pages the index
                // stops at 2.
                Button(
                    onClick = { if (currentImageIndex.value < pages.size - 1) ++currentImageIndex.value },
                    enabled = currentImageIndex.value < pages.size - 1
                ) {
                    Text("بعد")
                }
            }

            // Aligned to the end edge of the box, outside the centred page-control row.
            IconButton(
                onClick = { showDialogInvoicePictures() },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(56.dp)
                    .clip(CircleShape)
            ) {
                Text(text = "إرسال عبر واتساب / رسالة / طباعة")
            }
        }
    }
}

/**
 * Greedy word wrap. Words are split on single spaces, and each word is appended with a trailing
 * space, so every line ends in a space.
 */
fun wrapText(text: String): ArrayList<String> {
    val words = text.split(" ")
    val maxLineWidth = 35

    val lines = ArrayList<String>()
    var currentLine = ""

    for (word in words) {
        // Compares the current line, including its trailing space, plus the next word with 35. For
        // example, "hello " (6) plus a 30-character word gives 36, so the line is flushed first. A
        // word longer than 35 at the start makes an empty line be added before it.
        if (currentLine.length + word.length > maxLineWidth) {
            lines.add(currentLine)
            currentLine = ""
        }
        currentLine += "$word "
    }
    // The last partial line is always added, so the result holds at least one entry.
    lines.add(currentLine)
    return lines
}

/**
 * Keeps only the Bitmap of each (Canvas, Bitmap) pair in the same order, wrapping it as an
 * ImageBitmap in a list sized to the input.
 */
fun toImageBitmaps(canvasBitmapPairs: List<Pair<Canvas, Bitmap>>): ArrayList<ImageBitmap> =
    ArrayList<ImageBitmap>(canvasBitmapPairs.size).apply { canvasBitmapPairs.forEach { add(it.second.asImageBitmap()) } }
