/*
 * Draws the renderer's product rows onto 1600 by 2400 pages of a new PdfDocument, each page
 * starting with the renderer's header and page summary, then publishes the renderer's page images
 * and the document through two Compose states.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.MutableState

class PdfReportBuilder(
    private val renderer: ReceiptRenderer,
    private val context: Context,
    private val itemsState: MutableState<List<Pair<*, Bitmap>>?>,
    private val documentState: MutableState<PdfDocument?>,
) {
    fun buildReport() {
        val pages = renderer.renderPages(context)
        val contents = mutableListOf<Pair<Canvas, PdfDocument.Page>>()

        val pdf = PdfDocument()
        var pageNumber = 1
        // Pages are numbered from 1, and a PdfDocument allows only one open page at a time, so
        // each page is finished before the next one starts.
        val info = PdfDocument.PageInfo.Builder(1600, 2400, pageNumber).create()
        var page = pdf.startPage(info)
        var canvas = page.canvas
        renderer.drawHeader(canvas)
        renderer.drawSummary(canvas, pageNumber)

        var currentY = renderer.firstRowY
        renderer.productsList.forEachIndexed { index, product ->
            val top = currentY
            val metrics = renderer.textPaint.fontMetrics
            val textHeight = metrics.descent - metrics.ascent
            val lines = wrapText(35, product.name)
            // For example, 3 wrapped lines of bottomLineStep 70 at top 2000 give 210 + 2000 + 460
            // = 2670, which is over 2400, so the row moves to a new page (as in renderPages).
            val estimatedHeight = lines.size * renderer.bottomLineStep + top + 460
            // Start a new page when the row would not fit on this one
            if (estimatedHeight > 2400) {
                contents.add(Pair(canvas, page))
                pdf.finishPage(page)
                pageNumber++
                val pageInfo = PdfDocument.PageInfo.Builder(1600, 2400, pageNumber).create()
                page = pdf.startPage(pageInfo)
                canvas = page.canvas
                renderer.drawHeader(canvas)
                renderer.drawSummary(canvas, pageNumber)
                currentY = renderer.firstRowY
            }
            // The returned y becomes the start of the next row once the bottomLineStep gap is
            // added below it.
            currentY = renderer.drawProductRow(lines, canvas, product, currentY, currentY, index, textHeight)
            currentY += renderer.bottomLineStep
        }
        // The last page is always finished here, and with no products it is the only page, holding
        // just the header and summary.
        contents.add(Pair(canvas, page))
        pdf.finishPage(page)
        itemsState.value = pages
        // The document is handed over without being closed.
        documentState.value = pdf
    }
}
