package intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

/** Row slot content for the next/finish button: label, spacer and icon (mirrored when requested). */
internal fun NextButtonContent(
     isLastPage: Boolean,
     labelLeftOfIcon: Boolean,
): @Composable RowScope.() -> Unit = {
     val label = stringResource(if (isLastPage) R.string.label_finish else R.string.label_next)
     Text(
        text = label
     )
     Spacer(Modifier.width(4.dp))
     Icon(
        imageVector = Icons.Default.ArrowForward,
        contentDescription = null,
        modifier = if (labelLeftOfIcon) Modifier.scale(-1f, 1f) else Modifier
     )
}
