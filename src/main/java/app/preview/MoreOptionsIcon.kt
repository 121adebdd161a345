/*
 * Supplies the more-options icon from a drawable resource as a composable lambda.
 */
package app.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.welralix.oms.R

/**
 * The icon is mirrored horizontally when isExpandedCondition is true and drawn unchanged
 * otherwise.
 */
internal fun MoreOptionsIcon(isExpandedCondition: Boolean): @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_more),
        contentDescription = "More options",
        modifier = if (isExpandedCondition) Modifier.scale(-1f, 1f) else Modifier,
    )
}
