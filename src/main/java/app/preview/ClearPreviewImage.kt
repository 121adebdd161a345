package app.preview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/**
 * Clears one stored image, keyed by the current store id, and resets both the local bitmap state
 * and the view model photo.
 */
class ClearPreviewImage(
    private val kind: Int,
    private val context: Context,
    private val logoBitmap: MutableState<Bitmap?>,
    private val stampBitmap: MutableState<Bitmap?>,
    private val signatureBitmap: MutableState<Bitmap?>,
    private val itemState: State<StoreData?>,
    private val viewModel: OrderViewModel
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                // Index 1 is the logo (first photo) and 2 is the stamp (third photo); any other
                // index, including 0, clears the signature (second photo).
                when (index) {
                    1 -> {
                        // The !! throws NullPointerException when no store data is loaded. The key
                        // is the store id plus a suffix, e.g. id 42 gives "42_logo".
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_logo")
                        logoBitmap.value = null
                        viewModel.setFirstPhoto(null)
                    }

                    2 -> {
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_stamp")
                        stampBitmap.value = null
                        viewModel.setThirdPhoto(null)
                    }

                    else -> {
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_signature")
                        signatureBitmap.value = null
                        viewModel.setSecondPhoto(null)
                    }
                }
            }
            else -> {
                when (index) {
                    1 -> {
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_logo")
                        logoBitmap.value = null
                        viewModel.setFirstPhoto(null)
                    }

                    2 -> {
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_stamp")
                        stampBitmap.value = null
                        viewModel.setThirdPhoto(null)
                    }

                    else -> {
                        viewModel.deleteSavedImage(context, "${itemState.value!!.id}" + "_signature")
                        signatureBitmap.value = null
                        viewModel.setSecondPhoto(null)
                    }
                }
            }
        }
    }
}
