/*
 * Draws the back arrow; in right-to-left layouts scale(-1f, 1f) mirrors it across its vertical
 * axis so it points the other way, with its height unchanged.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/**
 * Back icon, mirrored horizontally when [isRtl] is set.
 */
class DetailsAppBarBackIcon(private val isRtl: Boolean) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = if (isRtl) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}
