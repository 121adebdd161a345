/*
 * Builds a multi-page PdfDocument from a ReceiptRenderer's items on the IO dispatcher and
 * publishes the results into two Compose states. Each 1600 by 2400 page starts with the renderer's
 * header and page number, and items run downward from listStartY. Before each item, its wrapped
 * height plus a 320-unit reserve is checked against the page height, and a new page is started
 * when it would not fit. The bitmap state is filled from paginate's output, while the document
 * state gets the newly drawn document.
 */
package app.productlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun exportPdfLauncherCoroutine(
    pdfGenerator: ReceiptRenderer,
    context: Context,
    pdfRender: MutableState<List<Bitmap>>,
    pdfDocument: MutableState<PdfDocument?>
) {
    withContext(Dispatchers.IO) {
        val pageWidth = 1600
        val pageHeight = 2400
        val pdfRenderers = pdfGenerator.paginate(context, pageWidth, pageHeight)
        val pdfPages = mutableListOf<Pair<Canvas, PdfDocument.Page>>()

        // Create a new PdfDocument
        val newDocument = PdfDocument()

        var pageNumber = 1
        // PdfDocument allows only one open page, so each page is finished before the next
        // startPage call.
        val firstPage = newDocument.startPage(
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        )
        val firstCanvas = firstPage.canvas

        // Draw header and page number
        pdfGenerator.drawHeader(firstCanvas, pageWidth, pageHeight)
        pdfGenerator.drawPageNumber(firstCanvas, 1)

        var canvas = firstCanvas
        var currentPage = firstPage

        var y = pdfGenerator.listStartY
        for ((index, listOf) in pdfGenerator.items.withIndex()) {
            val itemPaint: Paint = pdfGenerator.bodyPaint

            val fm = itemPaint.fontMetrics
            val fontHeight = fm.descent - fm.ascent
            val name = listOf.name
            val lines = wrapText(name)

            val productHeight =
                lines.size * pdfGenerator.lineHeight
            val ignoreHeight = 320
            // For example, with lineHeight 40 and a two-line name, y of 2000 gives 2000 + 80 + 320
            // = 2400, which is not above 2400, so the item stays; y of 2001 moves it to a new
            // page.
            val isLineItemRemainingWidth = (
                    (y + productHeight + ignoreHeight) > pageHeight)
            if (isLineItemRemainingWidth) {
                // Add completed page
                pdfPages.add(Pair(canvas, currentPage))
                newDocument.finishPage(currentPage)

                pageNumber++
                currentPage = newDocument.startPage(
                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                )
                canvas = currentPage.canvas

                // Draw header on new page
                pdfGenerator.drawHeader(canvas, pageWidth, pageHeight)
                pdfGenerator.drawPageNumber(canvas, pageNumber)

                y = pdfGenerator.listStartY
            }
            // The renderer's returned y plus one lineHeight becomes the next item's starting y.
            y = pdfGenerator.drawItem(
                lines,
                canvas,
                listOf,
                y,
                y,
                index,
                fontHeight,
                pageWidth
            ) + pdfGenerator.lineHeight
        }

        // Finish final page
        pdfPages.add(Pair(canvas, currentPage))
        // The first page is always started, so with no items the document still holds one page
        // with its header.
        newDocument.finishPage(currentPage)

        // Update state
        pdfRender.value = pdfRenderers.map { it.second }
        pdfDocument.value = newDocument
    }
}
