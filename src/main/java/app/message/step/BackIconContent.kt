/*
 * Draws the default back arrow and flips it horizontally when showMirrored is true.
 */
package app.message.step

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class BackIconContent(val showMirrored: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // scale(-1f, 1f) mirrors the icon across its vertical axis and keeps its size, while a
        // plain Modifier leaves it as drawn.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = if (showMirrored)
                Modifier.scale(-1f, 1f) else
                Modifier
        )
    }
}
