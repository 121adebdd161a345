/*
 * Draws the Material search icon labeled "Search", flipped horizontally by a -1 x-scale for
 * right-to-left layouts and unscaled otherwise.
 */
package app.productlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
fun SearchIcon(isRtl: Boolean) {
    Icon(Icons.Default.Search, "Search", Modifier.Companion.then(if (isRtl) Modifier.Companion.scale(scaleX = -1f, scaleY = 1f) else Modifier.Companion))
}
