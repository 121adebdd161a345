/*
 * Draws a back-arrow icon, and the mirrored flag flips it horizontally.
 */
package app.productdetails

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

internal class BackIconContent(private val mirrored: Boolean) {
    @Composable
    operator fun invoke() {
        // Scaling x by -1 mirrors the arrow in place and keeps its size; when not mirrored, the
        // plain Modifier leaves it unchanged.
        Icon(
            Icons.Default.ArrowBack,
            "Back",
            if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}
