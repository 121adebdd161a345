/*
 * Draws the standard back-arrow icon, flipped horizontally by an x scale of -1 when isRtl is true
 * so it points the other way in right-to-left layouts.
 */
package app.customerdetails.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
internal fun BackArrowIcon(isRtl: Boolean) {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        modifier = if (isRtl) Modifier.scale(-1f, 1f) else Modifier
    )
}
