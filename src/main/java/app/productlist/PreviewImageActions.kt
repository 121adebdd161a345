package app.productlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import java.io.File

/** Opens an image picker ([kind] 5 to 7, the receipt pictures dialog) or a folder picker (other kinds). */
class ImagePickAction(private val launcher: ManagedActivityResultLauncher<String, Uri?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        launcher.launch("image/*")
    }
}

// The receipt pictures by slot index: 3 and 0 the logo, 4 and 1 the signature, the others the stamp.
private fun pictureName(index: Int) = when (index) {
    0, 3 -> "logo"
    1, 4 -> "signature"
    else -> "stamp"
}

private fun setPicture(viewModel: OrderViewModel, index: Int, bitmap: Bitmap?) {
    when (index) {
        0, 3 -> viewModel.firstPhoto.value = bitmap
        1, 4 -> viewModel.secondPhoto.value = bitmap
        else -> viewModel.thirdPhoto.value = bitmap
    }
}

/**
 * Result of a receipt picture's image picker: the picked image becomes the store's logo,
 * signature or stamp ([index]), and is kept as filesDir/<storeId>_<name>.png.
 */
class PickPreviewImage(
    private val context: Context,
    private val orderViewModel: OrderViewModel,
    private val image: MutableState<Bitmap?>,
    private val storeSettings: State<StoreData?>,
    private val index: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val storeId = storeSettings.value?.id ?: return
        File(context.filesDir, "${storeId}_${pictureName(index)}.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        setPicture(orderViewModel, index, bitmap)
        image.value = bitmap
    }
}

/** Removes the receipt pictures of the store ([index] 1: all three). */
class ClearPreviewImage(
    private val index: Int,
    private val context: Context,
    private val image0: MutableState<Bitmap?>,
    private val image1: MutableState<Bitmap?>,
    private val image2: MutableState<Bitmap?>,
    private val storeSettings: State<StoreData?>,
    private val orderViewModel: OrderViewModel,
) : () -> Unit {
    override fun invoke() {
        val storeId = storeSettings.value?.id ?: return
        for (slot in 3..5) {
            File(context.filesDir, "${storeId}_${pictureName(slot)}.png").delete()
            setPicture(orderViewModel, slot, null)
        }
        image0.value = null
        image1.value = null
        image2.value = null
    }
}

/** The receipt pictures dialog: pick the logo, signature and stamp, or remove them. */
@Composable
fun showInvoicePicturesProductDialog(
    dateShow: Boolean,
    closeDialog: () -> Unit,
    wsClick: () -> Unit,
    sendSmsClick: () -> Unit,
    printClick: () -> Unit,
    onDiscardClicked: () -> Unit,
    image0: Bitmap?,
    image1: Bitmap?,
    image2: Bitmap?,
) {
    AlertDialog(
        onDismissRequest = closeDialog,
        confirmButton = { TextButton(onClick = closeDialog) { Text(stringResource(R.string.close)) } },
        dismissButton = { TextButton(onClick = onDiscardClicked) { Text(stringResource(R.string.products_pictures_clear)) } },
        title = { Text(stringResource(R.string.products_pictures)) },
        text = {
            Column {
                PictureRow(stringResource(R.string.products_picture_logo), image0, wsClick)
                PictureRow(stringResource(R.string.products_picture_signature), image1, sendSmsClick)
                PictureRow(stringResource(R.string.products_picture_stamp), image2, printClick)
            }
        },
    )
}

@Composable
private fun PictureRow(label: String, image: Bitmap?, onClick: () -> Unit) {
    Row {
        TextButton(onClick = onClick) { Text(label) }
        if (image != null) Image(image.asImageBitmap(), label, Modifier.size(40.dp))
    }
}
