package intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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

/** Row slot content for the back button: icon (mirrored when requested), spacer and label. */
internal fun BackButtonContent(
     labelLeftOfIcon: Boolean,
): @Composable RowScope.() -> Unit = {
     Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        modifier = if (labelLeftOfIcon) Modifier.scale(-1f, 1f) else Modifier
     )
     Spacer(Modifier.width(4.dp))
     Text(
        text = stringResource(R.string.label_back)
     )
}
