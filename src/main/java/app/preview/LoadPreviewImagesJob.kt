/*
 * Renders the receipt's pages and shows the first one. The rendered pages and their ImageBitmap
 * copies are written into Ref holders shared with the caller, then the page index is reset to 0
 * and url receives a painter for that page.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LoadPreviewImagesJob(private val painterResource: Ref.ObjectRef<ArrayList<Pair<Canvas, Bitmap>>>, private val state: Ref.ObjectRef<ReceiptRenderer>, private val context: Context, private val snapshot: Ref.ObjectRef<List<ImageBitmap>>, private val clipboard: MutableState<Int>, private val url: MutableState<BitmapPainter?>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(state.element) {
            this@LoadPreviewImagesJob.painterResource.element = renderPages(context)
            snapshot.element = toImageBitmaps(painterResource.element)
            clipboard.value = 0
            // Index 0 needs at least one rendered page; an empty list would throw here.
            val painter = BitmapPainter(snapshot.element[clipboard.value])
            url.value = painter
        }
    }
}
