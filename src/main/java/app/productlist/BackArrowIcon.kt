/*
 * Draws the Material back arrow icon, labeled "Back" for accessibility.
 */
package app.productlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

// Mirrored horizontally for right-to-left layouts.
@Composable
fun BackArrowIcon(isRtl: Boolean) {
    // Scaling x by -1 flips the arrow around its center; otherwise the bare Modifier leaves it
    // unchanged.
    Icon(Icons.Default.ArrowBack, "Back", Modifier.Companion.then(if (isRtl) Modifier.Companion.scale(scaleX = -1f, scaleY = 1f) else Modifier.Companion))
}
