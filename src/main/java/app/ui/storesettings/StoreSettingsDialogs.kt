/*
 * Builds the store-settings AlertDialogs: store deletion, invoice and product image previews, and
 * several subscription-limit notices. Only the delete dialog keeps state of its own, which is the
 * typed password. The image dialogs forward caller-owned bitmaps and nullable pick and clear
 * callbacks unchanged to their content composables. Each dialog passes onDismiss both as
 * onDismissRequest and to its close or cancel button, so the caller alone decides when the dialog
 * stops showing.
 */
package app.ui.storesettings

import com.welralix.oms.R

import android.graphics.Bitmap
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import app.preview.ClearPreviewImage
import app.preview.ImagePickAction
import payment.DeleteConfirmButton
import payment.PaymentActionHandler

/**
 * Confirms deletion of the store given by storeId; the password field in the content and the
 * confirm button share one state holder.
 */
@Composable
fun ConfirmationDialogForDeleteStore(
    storeId: Int,
    viewModel: PaymentActionHandler?,
    onDismiss: () -> Unit
) {
    // Remembered so the typed password survives recomposition. The same MutableState goes to
    // DeleteConfirmButton and to the content, so the button reads what the user entered.
    val passwordValue = remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DeleteConfirmButton(passwordValue, 1, viewModel ?: {})
        },
        dismissButton = {
            CancelButton(onCancel = onDismiss)
        },
        title = { DeleteStoreDialogTitle() },
        text = {
            ConfirmDeleteStoreDialogContent(passwordValue, storeId)()
        }
    )
}

/**
 * The caller owns the three bitmap states. This dialog only passes them through, together with the
 * nullable pick and clear callbacks, to the content.
 */
@Composable
fun InvoicePicturesDialog(
    showInvoicePictures: Boolean,
    onDismiss: () -> Unit,
    pickLogoImageToPreview: (() -> Unit)?,
    pickStampImageToPreview: (() -> Unit)?,
    pickSignatureImageToPreview: (() -> Unit)?,
    clearPreviewImage: ((Int) -> Unit)?,
    bitmapStateLogo: MutableState<Bitmap?>,
    bitmapStateStamp: MutableState<Bitmap?>,
    bitmapStateSignature: MutableState<Bitmap?>
) {
    // If showInvoicePictures is true, the PDF document drawable is used; if false, the photo
    // drawable. The result is passed to the content as image.
    val image = if (showInvoicePictures) {
        ImageBitmap.imageResource(R.drawable.ic_document_pdf)
    } else {
        ImageBitmap.imageResource(R.drawable.ic_preview_photo)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        title = { InvoicePicturesDialogTitle() },
        text = {
            InvoicePicturesDialogContent(
                pickLogoImageToPreview = pickLogoImageToPreview,
                logoImageUri = bitmapStateLogo,
                image = image,
                clearPreviewImage = clearPreviewImage,
                pickStampImageToPreview = pickStampImageToPreview,
                stampImageUri = bitmapStateStamp,
                pickSignatureImageToPreview = pickSignatureImageToPreview,
                signatureImageUri = bitmapStateSignature
            )
        }
    )
}

/**
 * Product-image counterpart of InvoicePicturesDialog. It takes plain Bitmap values instead of
 * MutableState, so the shown images change only when the caller recomposes this dialog with new
 * arguments.
 */
@Composable
fun InvoicePicturesDialogProduct(
    showInvoicePictures: Boolean,
    onDismiss: () -> Unit,
    pickMainImageToPreview: ImagePickAction?,
    pickSecondImageToPreview: ImagePickAction?,
    pickThirdImageToPreview: ImagePickAction?,
    clearPreviewImage: ClearPreviewImage?,
    mainImageUri: Bitmap?,
    secondImageUri: Bitmap?,
    thirdImageUri: Bitmap?
) {
    // Uses the same drawable choice as InvoicePicturesDialog: true gives the PDF drawable, false
    // gives the photo drawable.
    val image = if (showInvoicePictures) {
        ImageBitmap.imageResource(R.drawable.ic_document_pdf)
    } else {
        ImageBitmap.imageResource(R.drawable.ic_preview_photo)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        title = { InvoicePicturesProductDialogTitle() },
        text = {
            InvoicePicturesProductDialogContent(
                pickMainImageToPreview = pickMainImageToPreview,
                mainImageUri = mainImageUri,
                image = image,
                clearPreviewImage = clearPreviewImage,
                pickSecondImageToPreview = pickSecondImageToPreview,
                secondImageUri = secondImageUri,
                pickThirdImageToPreview = pickThirdImageToPreview,
                thirdImageUri = thirdImageUri
            )
        }
    )
}

/**
 * Subscription-limit notice that puts a free-plan button in the dismiss slot. freeTrial may be
 * null and is handed to FreePlanButton as is.
 */
@Composable
fun NoSubscriptionDialog(
    explainLimit: String,
    onDismiss: () -> Unit,
    freeTrial: (() -> Unit)?
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        dismissButton = { FreePlanButton(onFreePlan = freeTrial) },
        title = { NoSubscriptionDialogTitle() },
        text = { NoSubscriptionDialogContent(explainLimit)() }
    )
}

/**
 * Variant without a free-plan button; closing is the only action.
 */
@Composable
fun NoSubscriptionDialogForFinishedNotOwner(
    explainLimit: String,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        title = { NoSubscriptionFinishedNotOwnerTitle() },
        text = { NoSubscriptionFinishedNotOwnerContent(explainLimit)() }
    )
}

/**
 * Store-specific notice whose body adds a contact-support line below explainLimit.
 */
@Composable
fun NoSubscriptionDialogForStore(
    explainLimit: String,
    onDismiss: () -> Unit,
    freeTrial: (() -> Unit)?
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        dismissButton = { FreePlanButton(onFreePlan = freeTrial) },
        title = { NoSubscriptionForStoreTitle() },
        text = { NoSubscriptionForStoreContent(explainLimit = explainLimit) }
    )
}

/**
 * Maximum-limit variant with only a close button; its body shows explainLimit with nothing added.
 */
@Composable
fun NoSubscriptionDialogMax(
    explainLimit: String,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClose = onDismiss) },
        title = { NoSubscriptionMaxTitle() },
        text = { NoSubscriptionMaxContent(explainLimit = explainLimit) }
    )
}
