/*
 * Draws the standard search icon, flipped horizontally when `mirrored` is set.
 */
package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class SearchIconContent(private val mirrored: Boolean) {
    @Composable operator fun invoke() {
        Icon(
            imageVector        = Icons.Default.Search,
            contentDescription = "Search",
            modifier           = if (mirrored) {
                // A negative x scale flips the icon around its centre without changing its size.
                Modifier.scale(-1f, 1f)
            } else {
                Modifier
            }
        )
    }
}
