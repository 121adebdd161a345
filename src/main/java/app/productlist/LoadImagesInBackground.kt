/*
 * Paginates the receipt into 1600 by 2400 pages on the Default dispatcher and converts them to
 * ImageBitmaps. It then publishes the first page through the shared refs and Compose state.
 */
package app.productlist

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LoadImagesInBackground(
    imagesRef: Ref.ObjectRef<List<Pair<android.graphics.Canvas, Bitmap>>>,
    loader: ReceiptRenderer,
    context: Context,
    imageListRef: Ref.ObjectRef<List<ImageBitmap>>,
    indexState: MutableState<Int>,
    painterState: MutableState<Painter>
) {
    withContext(Dispatchers.Default) {
        delay(100)
        imagesRef.element = loader.paginate(context, 1600, 2400)
        imageListRef.element = toImageBitmaps(imagesRef.element)
        // The index is reset to the first page before the painter is built. If the converted list
        // is empty, reading element 0 throws.
        indexState.value = 0
        painterState.value = BitmapPainter(
            imageListRef.element[indexState.value]
        )
    }
}
