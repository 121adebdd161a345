/*
 * Lays out the picture slots of two dialogs, the invoice's three store pictures and a product's
 * three pictures, and holds the entry points that open those dialogs. Both dialog contents stack
 * three PictureSlot rows and give each one a clear action bound to its index: 1 for the first
 * slot, 2 for the second and 3 for the third. Slot pictures are read on each recomposition, so a
 * slot changes when its caller supplies a new bitmap. The show* functions pass their arguments on
 * to the dialogs and add no logic of their own.
 */
package app.ui.storesettings

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preview.ClearPreviewImage
import app.preview.ImagePickAction
import com.welralix.oms.R

// The picture slots of the invoice (logo, stamp, signature) and product picture dialogs. A slot
// shows its picture, or [placeholder] while it has none; tapping it picks a new one, and its
// clear button (the delete icon) removes the stored one through the clear action with the slot's index.

@Composable
private fun PictureSlot(label: String, bitmap: Bitmap?, placeholder: ImageBitmap, pick: (() -> Unit)?, clear: (() -> Unit)?) {
    // The row spreads the picture, the label and the optional clear button across the full width,
    // each centred vertically.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        // The picture is clickable only when a pick action exists. With a null pick, taps do
        // nothing and no click ripple shows.
        Image(
            bitmap = bitmap?.asImageBitmap() ?: placeholder,
            contentDescription = label,
            modifier = Modifier.size(64.dp).clickable(enabled = pick != null) { pick?.invoke() }
        )
        // The label is also the image's content description, so screen readers read the same text.
        Text(label)
        // The clear button shows only when there is a stored picture to remove and an action that
        // can remove it, so an empty slot never offers it.
        if (bitmap != null && clear != null) {
            TextButton(onClick = clear) { DeleteIconLambda17() }
        }
    }
}

/**
 * The slot pictures come from MutableStates, so a slot refreshes as soon as the picker writes a
 * new bitmap into its state.
 */
@Composable
fun InvoicePicturesDialogContent(
    pickLogoImageToPreview: (() -> Unit)?,
    logoImageUri: MutableState<Bitmap?>,
    image: ImageBitmap,
    clearPreviewImage: ((Int) -> Unit)?,
    pickStampImageToPreview: (() -> Unit)?,
    stampImageUri: MutableState<Bitmap?>,
    pickSignatureImageToPreview: (() -> Unit)?,
    signatureImageUri: MutableState<Bitmap?>,
) {
    // The slots are stacked with 8 dp between them.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The let wraps the index-taking clear action in a no-argument lambda that is fixed to
        // slot 1. A null clearPreviewImage stays null, so no slot shows a clear button.
        PictureSlot(stringResource(R.string.store_settings_logo), logoImageUri.value, image, pickLogoImageToPreview, clearPreviewImage?.let { { it(1) } })
        // The stamp slot is bound to index 2.
        PictureSlot(stringResource(R.string.store_settings_stamp), stampImageUri.value, image, pickStampImageToPreview, clearPreviewImage?.let { { it(2) } })
        // The signature slot is bound to index 3.
        PictureSlot(stringResource(R.string.store_settings_signature), signatureImageUri.value, image, pickSignatureImageToPreview, clearPreviewImage?.let { { it(3) } })
    }
}

/**
 * Here the pictures are plain Bitmap? values rather than states, so the caller must recompose with
 * new values to update a slot.
 */
@Composable
fun InvoicePicturesProductDialogContent(
    pickMainImageToPreview: (() -> Unit)?,
    mainImageUri: Bitmap?,
    image: ImageBitmap,
    clearPreviewImage: ((Int) -> Unit)?,
    pickSecondImageToPreview: (() -> Unit)?,
    secondImageUri: Bitmap?,
    pickThirdImageToPreview: (() -> Unit)?,
    thirdImageUri: Bitmap?,
) {
    // The slots are laid out as in the invoice dialog, 8 dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The product slots are labelled "1", "2" and "3" and bound to clear indices 1, 2 and 3.
        PictureSlot("1", mainImageUri, image, pickMainImageToPreview, clearPreviewImage?.let { { it(1) } })
        PictureSlot("2", secondImageUri, image, pickSecondImageToPreview, clearPreviewImage?.let { { it(2) } })
        PictureSlot("3", thirdImageUri, image, pickThirdImageToPreview, clearPreviewImage?.let { { it(3) } })
    }
}

/** The invoice pictures dialog as the preview screens open it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun showInvoicePicturesDialog(
    showInvoicePictures: Boolean,
    onDismiss: () -> Unit,
    pickLogo: () -> Unit,
    pickSignature: () -> Unit,
    pickStamp: () -> Unit,
    clearImage: (Int) -> Unit,
    logo: MutableState<*>,
    signature: MutableState<*>,
    stamp: MutableState<*>,
) {
    // The casts are unchecked. The states passed in must actually hold Bitmap? values, or reading
    // them later will fail. This function takes signature before stamp but forwards stamp first,
    // both for the pick actions and for the states.
    InvoicePicturesDialog(
        showInvoicePictures, onDismiss, pickLogo, pickStamp, pickSignature, clearImage,
        logo as MutableState<Bitmap?>, stamp as MutableState<Bitmap?>, signature as MutableState<Bitmap?>
    )
}

/** The product pictures dialog as the product list's receipt preview opens it. */
@Composable
fun showInvoicePicturesProductDialog(
    dateShow: Boolean,
    closeDialog: () -> Unit,
    wsClick: ImagePickAction,
    sendSmsClick: ImagePickAction,
    printClick: ImagePickAction,
    onDiscardClicked: ClearPreviewImage,
    image0: Bitmap?,
    image1: Bitmap?,
    image2: Bitmap?,
) {
    // The arguments are forwarded in the same order they are received.
    InvoicePicturesDialogProduct(dateShow, closeDialog, wsClick, sendSmsClick, printClick, onDiscardClicked, image0, image1, image2)
}
