/*
 * Emits the filled search icon, optionally mirrored, in the (Composer, Int) composable-function
 * shape.
 */
package customer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/** Emits the search magnifier icon; [mirrored] flips it horizontally. */
class SearchIconComposable(
    private val mirrored: Boolean,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        val modifier: Modifier = if (mirrored) {
            // A scale of -1 on x and 1 on y flips the icon left to right without changing its
            // size.
            Modifier.scale(-1F, 1F)
        } else {
            Modifier
        }
        // Neither the composer nor the changed argument is passed on; the Icon call gets only the
        // modifier, vector and description.
        Icon(
            modifier = modifier,
            imageVector = Icons.Default.Search,
            contentDescription = "Search",
        )
    }
}
