/*
 * Exports the rendered invoice: each page bitmap as a PNG and the whole PDF into a folder the user
 * picked, or the PDF through the share sheet. Both save functions resolve the same parent folder
 * from the tree URI, create a document there, and write only when DispatchHolder9 yields a URI. A
 * failed create is swallowed, so nothing is written and no error reaches the caller.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.content.FileProvider
import app.dispatch.DispatchHolder9
import java.io.File

// The invoice export (PreviewScreen's folder launchers, ExportUriCallback, PreviewActionHandler).

fun saveBitmapsToUri(activity: Activity, canvasBitmapPairs: List<Pair<*, Bitmap>>, uri: Uri) {

    // Only the bitmaps are written; the first element of each pair is ignored.
    val bitmaps = canvasBitmapPairs.map { it.second }

    val docTreeId = DocumentsContract.getTreeDocumentId(uri)
    // The parent is the given document itself when the URI names one, otherwise the root of the
    // picked tree.
    val docChildUri = DocumentsContract.buildDocumentUriUsingTree(
        uri,
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            DocumentsContract.getDocumentId(uri)
        } else {
            docTreeId
        }
    )

    // Pages are named by position, so three pages give image0.png, image1.png and image2.png.
    bitmaps.forEachIndexed { index, bitmap ->
        val fileName = "image$index.png"
        val documentUri = try {
            DocumentsContract.createDocument(activity.contentResolver, docChildUri, "image/png", fileName)
        } catch (e: Exception) {
            // A failed create skips only this page; the loop goes on with the next bitmap.
            null
        }
        val dispatchHolder = if (documentUri != null) DispatchHolder9(activity, documentUri) else null
        val targetUri = dispatchHolder?.value as Uri?
        if (targetUri != null) {
            val stream = activity.contentResolver.openOutputStream(targetUri)
            // A null stream leaves the page unwritten without error; use closes the stream even if
            // compress throws.
            stream?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}

fun savePdfToUri(activity: Activity, document: PdfDocument?, uri: Uri) {
    if (document == null) {
        return
    }

    val docTreeId = DocumentsContract.getTreeDocumentId(uri)
    val docChildUri = DocumentsContract.buildDocumentUriUsingTree(
        uri,
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            DocumentsContract.getDocumentId(uri)
        } else {
            docTreeId
        }
    )

    val documentUri = try {
        DocumentsContract.createDocument(activity.contentResolver, docChildUri, "application/pdf", "document.pdf")
    } catch (e: Exception) {
        null
    }

    val dispatchHolder = if (documentUri != null) DispatchHolder9(activity, documentUri) else null
    val targetUri = dispatchHolder?.value as Uri?

    if (targetUri != null) {
        val stream = activity.contentResolver.openOutputStream(targetUri)
        stream?.use {
            document.writeTo(it)
        }
    }
}

/**
 * A null document returns at once, with no file and no chooser.
 */
fun sharePdf(document: PdfDocument?, context: Context, premium: Boolean) {

    if (document == null) {
        return
    }

    // The fixed name in cacheDir means each share overwrites the previous export.
    val pdfFile = File(context.cacheDir, "document.pdf")
    pdfFile.outputStream().use {
        document.writeTo(it)
    }

    val pdfUri = FileProvider.getUriForFile(
        context,
        if (premium) "com.example.oms.provider" else "dev.example.oms.provider",
        pdfFile
    )

    val shareIntent = Intent().apply {
        action = "android.intent.action.SEND"
        putExtra("android.intent.extra.STREAM", pdfUri)
        type = "application/pdf"
        // Without this flag the receiving app could not read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    context.startActivity(Intent.createChooser(shareIntent, "Share PDF"))
}
