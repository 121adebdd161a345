/*
 * Draws the pencil drawable as an Edit icon, optionally flipped horizontally.
 */
package app.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.welralix.oms.R

@Composable
fun EditIconContent(mirrored: Boolean) {
    Icon(
        painter = painterResource(R.drawable.pencil),
        contentDescription = "Edit",
        modifier = if (mirrored) {
            // A horizontal scale of -1 mirrors the icon left to right while keeping its height.
            Modifier.scale(-1f, 1f)
        } else {
            Modifier
        }
    )
}
