/*
 * Click handler that launches a content picker, choosing the input it passes by picker index.
 */
package app.preview

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class ImagePickAction(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val pickerIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (pickerIndex) {
            // Indexes 0–2 and 5–7 pass an image MIME filter; any other index, such as 4, launches
            // with a null input.
            0, 1, 2, 5, 6, 7 -> launcher.launch("image/*")
            else -> (launcher as ManagedActivityResultLauncher<String?, Uri?>).launch(null)
        }
    }
}
