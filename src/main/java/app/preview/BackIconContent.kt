/*
 * Supplies the back-arrow icon as a composable lambda, with an accessibility label.
 */
package app.preview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

internal fun BackIconContent(isExpandedCondition: Boolean): @Composable () -> Unit = {
    Icon(
        modifier = if (isExpandedCondition) Modifier.scale(-1f, 1f) else Modifier,
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
    )
}
