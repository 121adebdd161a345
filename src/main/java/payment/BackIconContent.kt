/*
 * Shows the back-arrow icon. When mirrored is true, a horizontal scale of -1 flips it
 * left-to-right and keeps its height unchanged.
 */
package payment

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class BackIconContent(
    private val mirrored: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}
