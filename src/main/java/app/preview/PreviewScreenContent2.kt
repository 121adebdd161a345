/*
 * Packs the arguments of three screens into ten untyped slots so that one composable class can
 * draw any of them. Each public constructor sets dialogState and fills the slots in its own order,
 * and invoke casts them back in that same order, so a constructor and its branch must change
 * together.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.home.StateUpdateAction
import app.ui.storesettings.showInvoicePicturesDialog
import app.ui.storesettings.showInvoicePicturesProductDialog
import app.util.PreviewTopBar
import app.viewmodel.OrderViewModel

// Mode 0 shows the preview top bar, modes 1 and 2 the invoice picture dialogs
class PreviewScreenContent2 private constructor(
    private val dialogState: Int,
    private val locked: Boolean,
    private val stateHandle: Any,
    private val focusManager: Any,
    private val modifier: Any,
    private val clipboard: Any,
    private val imeState: Any,
    private val accountManager: Any,
    private val launcher: Any,
    private val launcher2: Any
) : @Composable () -> Unit {

    /**
     * Mode 0 stores the view model in stateHandle, the NavController in focusManager, the picture
     * state in modifier, the menu state in clipboard, the PDF state in imeState, the launchers in
     * accountManager and launcher, and the Context in launcher2.
     */
    constructor(viewModel: OrderViewModel, navController: NavController, locked: Boolean, pictureState: MutableState<Any?>, menuState: MutableState<Boolean>, changedFlags: Int, firstLauncher: ManagedActivityResultLauncher<*, *>, secondLauncher: ManagedActivityResultLauncher<*, *>, pdfState: MutableState<PdfDocument>, context: Context) :
        this(0, locked, viewModel, navController, pictureState, menuState, pdfState, firstLauncher, secondLauncher, context)

    /**
     * Mode 2 puts the three pick actions in focusManager, modifier and clipboard, onClear in
     * imeState, and the bitmaps in accountManager, launcher and launcher2.
     */
    constructor(locked: Boolean, onDismiss: () -> Unit, firstPick: ImagePickAction, secondPick: ImagePickAction, thirdPick: ImagePickAction, onClear: ClearPreviewImage, firstBitmap: Bitmap, secondBitmap: Bitmap, thirdBitmap: Bitmap, changedFlags: Int) :
        this(2, locked, onDismiss, firstPick, secondPick, thirdPick, onClear, firstBitmap, secondBitmap, thirdBitmap)

    /**
     * Mode 1 puts the first pick action in focusManager, the other two in accountManager and
     * launcher, the states in modifier, clipboard and imeState, and onClear in launcher2.
     */
    constructor(locked: Boolean, onDismiss: () -> Unit, firstPick: ImagePickAction, secondPick: ImagePickAction, thirdPick: ImagePickAction, onClear: ClearPreviewImage, firstState: MutableState<Any?>, secondState: MutableState<Any?>, thirdState: MutableState<Any?>, changedFlags: Int) :
        this(1, locked, onDismiss, firstPick, firstState, secondState, thirdState, secondPick, thirdPick, onClear)

    @Composable
    override fun invoke() {
        when (dialogState) {
            0 -> {
                val menuState = clipboard as MutableState<Boolean>
                // Reading the value during composition makes this branch recompose when the menu
                // flag changes.
                val flag = menuState.value
                val controller = focusManager as NavController
                // Kind 0 on the handler means sharePdf receives the current PdfDocument, the
                // stored Context and locked.
                PreviewTopBar(flag, stateHandle as OrderViewModel, controller, locked, NavBackAction(controller, menuState, 0), StateUpdateAction(modifier as MutableState<Any?>, 25), StateUpdateAction(menuState, 26), ImagePickAction(accountManager as ManagedActivityResultLauncher<*, *>, 3), ImagePickAction(launcher as ManagedActivityResultLauncher<*, *>, 4), PreviewActionHandler(0, imeState, locked, launcher2))
            }
            1 -> {
                showInvoicePicturesDialog(locked, stateHandle as () -> Unit, focusManager as ImagePickAction, accountManager as ImagePickAction, launcher as ImagePickAction, launcher2 as ClearPreviewImage, modifier as MutableState<Any?>, clipboard as MutableState<Any?>, imeState as MutableState<Any?>)
            }
            else -> {
                showInvoicePicturesProductDialog(locked, stateHandle as () -> Unit, focusManager as ImagePickAction, modifier as ImagePickAction, clipboard as ImagePickAction, imeState as ClearPreviewImage, accountManager as Bitmap, launcher as Bitmap, launcher2 as Bitmap)
            }
        }
    }
}
