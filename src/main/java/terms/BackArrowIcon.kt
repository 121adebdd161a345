/*
 * Draws the filled back-arrow icon, flipped horizontally when mirrored is true.
 */
package terms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

// ---- BackArrowIcon
@Composable
fun BackArrowIcon(mirrored: Boolean) {
    // An x-scale of -1 mirrors the arrow about its center, while the y-scale of 1 keeps its
    // height.
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
    )
}
