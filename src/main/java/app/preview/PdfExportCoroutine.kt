/*
 * Runs the PDF report build off the main thread by handing the same renderer, context and result
 * states to a fresh PdfReportBuilder.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfExportCoroutine(
    private val renderer: ReceiptRenderer,
    private val context: Context,
    private val itemsState: MutableState<List<Pair<*, Bitmap>>?>,
    private val documentState: MutableState<PdfDocument?>,
) {
    suspend fun exportPdf() {
        // Dispatchers.Default suits the CPU-bound drawing, and exportPdf suspends until the build
        // returns.
        withContext(Dispatchers.Default) {
            PdfReportBuilder(renderer, context, itemsState, documentState).buildReport()
        }
    }
}
