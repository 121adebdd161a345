/*
 * Decodes an image picked by URI into a bitmap and stores it in one of three store image slots. A
 * null URI or a failed decode leaves everything unchanged. On success the bitmap goes to the
 * slot's view-model photo, and a coroutine in the view model scope runs that slot's file job with
 * a key built from the store id. The Compose bitmap state is updated right away, without waiting
 * for that job.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.model.settings.StoreData
import app.viewmodel.CopyImageFileJob
import app.viewmodel.ImageFileTask
import app.viewmodel.LogoFileProvider
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

class PickPreviewImage(
    private val context: Context,
    orderViewModel: OrderViewModel,
    image: MutableState<Bitmap?>,
    storeSettings: State<*>,
    index: Int
) : (Uri?) -> Unit {
    private val viewModel = orderViewModel
    private val bitmap = image
    private val itemState = storeSettings
    private val kind = index
    override fun invoke(uri: Uri?) {
        uri?.let {
            // ImageDecoder is only available from API 28, so older devices decode with
            // BitmapFactory from a content stream. That path yields null if the stream cannot be
            // opened.
            val inputBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, it)
                try {
                    android.graphics.ImageDecoder.decodeBitmap(source)
                } catch (e: java.io.IOException) {
                    null
                }
            } else {
                context.contentResolver.openInputStream(it)?.use { decoder ->
                    BitmapFactory.decodeStream(decoder)
                }

            }
            val ctx = context
            inputBitmap?.let { newBitmap ->
                when (kind) {
                    // Kinds 0 and 3 share the logo slot, kinds 1 and 4 share the signature slot,
                    // and every other value goes to the stamp slot.
                    0, 3 -> {
                        viewModel.setFirstPhoto(newBitmap)
                        // The cast throws if the settings are null or not StoreData. With store id
                        // 7 this gives "7_logo".
                        val itemId = "${(itemState.value as StoreData).id}_logo"
                        // The photo is set before the launch, so it is already in the view model
                        // when the job starts.
                        viewModel.viewModelScope.launch(
                            block = { LogoFileProvider(viewModel, ctx, itemId).provide() }
                        )
                        bitmap.value = newBitmap
                    }

                    1, 4 -> {
                        viewModel.setSecondPhoto(newBitmap)
                        val itemId = "${(itemState.value as StoreData).id}_signature"
                        viewModel.viewModelScope.launch(
                            block = { CopyImageFileJob(viewModel, ctx, itemId).copy() }
                        )
                        bitmap.value = newBitmap
                    }

                    else -> {
                        viewModel.setThirdPhoto(newBitmap)
                        val itemId = "${(itemState.value as StoreData).id}_stamp"
                        viewModel.viewModelScope.launch(
                            block = { ImageFileTask(viewModel, ctx, itemId).run() }
                        )
                        bitmap.value = newBitmap
                    }
                }

            }

        }
    }
}
