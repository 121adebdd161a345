package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The store's "show decimals" invoice setting. */
val StoreData.showDecimals: Boolean get() = decimalBool

/**
 * Loads the store's saved logo, signature and stamp (filesDir/<storeId>_logo|_signature|_stamp.png)
 * into the three states and the view model's photo slots (LaunchLogoLoadTask on [scope]).
 */
fun loadPreviewImages(
    scope: CoroutineScope,
    viewModel: OrderViewModel,
    context: Context,
    logo: MutableState<Bitmap?>,
    signature: MutableState<Bitmap?>,
    stamp: MutableState<Bitmap?>,
    store: StoreData,
) {
    @Suppress("UNCHECKED_CAST")
    scope.launch(block = LaunchLogoLoadTask(scope, viewModel, context, logo, stamp, signature, mutableStateOf(store), null) as suspend CoroutineScope.() -> Unit)
}

/** An image picker's result for picture [kind] (0 logo, 1 signature, 2 stamp) of [store]: PickPreviewImage. */
fun SavePreviewImage(uri: Uri?, context: Context, viewModel: OrderViewModel, bitmap: MutableState<Bitmap?>, store: StoreData, kind: Int) {
    PickPreviewImage(context, viewModel, bitmap, mutableStateOf(store), kind).invoke(uri)
}

/**
 * The invoice pictures dialog: pick the logo, signature or stamp, or remove one
 * ([clearImage] 1 the logo, 0 the signature, 2 the stamp, as ClearPreviewImage reads it).
 */
@Composable
fun showInvoicePicturesDialog(
    rightToLeft: Boolean,
    onDismiss: () -> Unit,
    pickLogo: () -> Unit,
    pickSignature: () -> Unit,
    pickStamp: () -> Unit,
    clearImage: (Int) -> Unit,
    logo: MutableState<Bitmap?>,
    signature: MutableState<Bitmap?>,
    stamp: MutableState<Bitmap?>,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.invoice_pictures)) },
        text = {
            Column {
                InvoicePictureRow(stringResource(R.string.invoice_picture_logo), logo.value, pickLogo) { clearImage(1) }
                InvoicePictureRow(stringResource(R.string.invoice_picture_signature), signature.value, pickSignature) { clearImage(0) }
                InvoicePictureRow(stringResource(R.string.invoice_picture_stamp), stamp.value, pickStamp) { clearImage(2) }
            }
        },
    )
}

@Composable
private fun InvoicePictureRow(label: String, image: Bitmap?, onPick: () -> Unit, onClear: () -> Unit) {
    Row {
        TextButton(onClick = onPick) { Text(label) }
        if (image != null) {
            Image(image.asImageBitmap(), label, Modifier.size(40.dp))
            TextButton(onClick = onClear) { Text(stringResource(R.string.invoice_pictures_clear)) }
        }
    }
}

fun androidx.compose.runtime.State<*>.readCuisineText(): String = value as String
fun androidx.compose.runtime.State<*>.readDistanceText(): String = value as String
fun androidx.compose.runtime.State<*>.readTotalPriceText(): String = value as String
