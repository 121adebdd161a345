/*
 * Draws the overflow menu icon tinted with the theme's primary color, flipping it left to right
 * when mirrored is true.
 */
package app.details

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource

// Overflow menu icon, mirrored horizontally when requested
@Composable
fun MoreOptionsIconLambda(mirrored: Boolean) {
    // Scaling x by -1 mirrors the drawing around its centre without changing its size.
    Icon(
        painter = painterResource(id = 2131165309),
        contentDescription = "More options",
        modifier = if (mirrored) Modifier.Companion.scale(-1f, 1f) else Modifier.Companion,
        tint = MaterialTheme.colorScheme.primary
    )
}
