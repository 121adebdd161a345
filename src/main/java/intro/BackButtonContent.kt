package intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.a_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource

/** Row slot content for the back button: icon (mirrored when requested), spacer and label. */
internal fun BackButtonContent(
     labelLeftOfIcon: Boolean,
): @Composable RowScope.() -> Unit = {
     Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        modifier = if (labelLeftOfIcon) Modifier.scale(-1f, 1f) else Modifier
     )
     a_2.w(4, Modifier)
     Text(
        text = stringResource(R.string.label_back)
     )
}
