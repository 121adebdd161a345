/*
 * Draws the Material back arrow, and when mirrored is true flips it so it points the other way; it
 * has no click handling of its own.
 */
package app.ui.storesettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

// Mirrored horizontally for right-to-left layouts
@Composable
fun BackIconLambda(mirrored: Boolean) {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        modifier = if (mirrored) {
            // A horizontal scale of -1 flips the icon across its vertical centre line, and the
            // vertical factor of 1 leaves its height as is.
            Modifier.scale(-1f, 1f)
        } else {
            Modifier
        }
    )
}
