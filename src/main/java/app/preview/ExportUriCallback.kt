/*
 * Writes content held in a shared Compose state to a chosen Uri, with mode deciding whether that
 * state is read as a list of bitmap pairs or as a PdfDocument. A null Uri writes nothing.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.welralix.oms.MainActivity

internal class ExportUriCallback(
    private val activity: MainActivity,
    private val state: MutableState<Any?>,
    private val mode: Int
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // Modes 0 and 2 take the bitmap path, while mode 1 and every other value take the PDF
        // path, so mode 3 also saves a PDF.
        when (mode) {
            0 -> {
                // The list's element types are not checked by the cast, so state.value must
                // already hold pairs whose second value is a Bitmap before saveBitmapsToUri reads
                // them.
                uri?.let { savedUri ->
                    val imageBitmaps = state.value as List<Pair<*, Bitmap>>
                    saveBitmapsToUri(activity, imageBitmaps, savedUri)
                }
            }
            1 -> {
                // state.value must hold a PdfDocument here, or the cast throws ClassCastException.
                uri?.let { savedUri ->
                    val pdfDocument = state.value as PdfDocument
                    savePdfToUri(activity, pdfDocument, savedUri)
                }
            }
            2 -> {
                uri?.let { savedUri ->
                    val imageBitmaps = state.value as List<Pair<*, Bitmap>>
                    saveBitmapsToUri(activity, imageBitmaps, savedUri)
                }
            }
            else -> {
                uri?.let { savedUri ->
                    val pdfDocument = state.value as PdfDocument
                    savePdfToUri(activity, pdfDocument, savedUri)
                }
            }
        }
    }
}
