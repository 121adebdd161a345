/*
 * Clears one of three store preview images and acts as an (Int) -> Unit callback that takes a slot
 * index. Each call builds a key from the current store id plus a suffix and passes it to the view
 * model's loadSavedImage. It then sets the matching Compose bitmap state and the matching
 * view-model photo to null. Slot 1 is the logo, slot 2 is the stamp and any other value is the
 * signature.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

class ClearPreviewImage(
    index: Int,
    private val context: Context,
    image0: MutableState<Bitmap?>,
    image1: MutableState<Bitmap?>,
    image2: MutableState<Bitmap?>,
    storeSettings: State<StoreData?>,
    orderViewModel: OrderViewModel
) : (Int) -> Unit {
    private val kind = index
    private val logoBitmap = image0
    private val stampBitmap = image1
    private val signatureBitmap = image2
    private val itemState = storeSettings
    private val viewModel = orderViewModel
    /**
     * Slot 1 maps to the logo and the first photo, and 2 maps to the stamp and the third photo.
     * Any other value, including 0 or a negative number, maps to the signature and the second
     * photo.
     */
    override operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                when (index) {
                    1 -> {
                        // itemState.value!! throws if the store settings are not loaded yet, and
                        // it does so before any state is cleared. With store id 42 the key becomes
                        // "42_logo".
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_logo")
                        logoBitmap.value = null
                        viewModel.setFirstPhoto(null)
                    }

                    2 -> {
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_stamp")
                        stampBitmap.value = null
                        // The stamp clears the third photo, not the second, because setSecondPhoto
                        // belongs to the signature slot below.
                        viewModel.setThirdPhoto(null)
                    }

                    else -> {
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_signature")
                        signatureBitmap.value = null
                        viewModel.setSecondPhoto(null)
                    }
                }
            }
            else -> {
                when (index) {
                    1 -> {
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_logo")
                        logoBitmap.value = null
                        viewModel.setFirstPhoto(null)
                    }

                    2 -> {
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_stamp")
                        stampBitmap.value = null
                        viewModel.setThirdPhoto(null)
                    }

                    else -> {
                        viewModel.loadSavedImage(context, "${itemState.value!!.id}" + "_signature")
                        signatureBitmap.value = null
                        viewModel.setSecondPhoto(null)
                    }
                }
            }
        }
    }
}
