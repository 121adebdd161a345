/*
 * Holds a context, a store item, a list, flags, a label and three bitmaps, and when invoked as a
 * composable passes all of them unchanged to MyScreen in constructor order.
 */
package app.productlist

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import app.model.settings.StoreData

class ImageContentForwarder(private val context: Context, private val enabled: Boolean, private val item: StoreData, private val items: List<*>, private val selected: Boolean, private val label: String, private val visible: Boolean, private val image1: Bitmap, private val image2: Bitmap, private val image3: Bitmap, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        MyScreen(this.context, this.enabled, this.item, this.items, this.selected, this.label, this.visible, this.image1, this.image2, this.image3, this.onClick)
    }
}
