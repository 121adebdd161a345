/*
 * Composable back-arrow icon: the same vector is drawn mirrored when isRepairMode is true, and
 * drawn unmodified otherwise.
 */
package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
internal fun BackIconContent(isRepairMode: Boolean) {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        // Mirror the arrow horizontally when the flag is set
        modifier = if (isRepairMode) Modifier.scale(-1f, 1f) else Modifier
    )
}
