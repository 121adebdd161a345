/*
 * Draws a back-arrow icon that is mirrored left to right when built with flipped set, and is
 * called like a composable function through its invoke operator.
 */
package app.screens.qa

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class FaqBackIconContent(private val flipped: Boolean) {

    /**
     * The direction is fixed when the object is built, so showing the other direction needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        // Mirror the arrow horizontally when flipped
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = if (flipped) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}
