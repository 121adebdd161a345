/*
 * Supplies the more-options icon from the ic_more_0 drawable, rather than ic_more, as a composable
 * lambda.
 */
package app.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.welralix.oms.R

/**
 * A negative x scale mirrors the icon horizontally when isExpandedCondition is true.
 */
internal fun MoreOptionsIconAlt(isExpandedCondition: Boolean): @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_more_0),
        contentDescription = "More options",
        modifier = if (isExpandedCondition) Modifier.scale(-1f, 1f) else Modifier,
    )
}
