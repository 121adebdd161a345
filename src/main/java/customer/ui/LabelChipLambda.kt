/*
 * Holds a composable for a lazy list item that shows one localized label as a centered chip. The
 * chip is a pill with a translucent tertiary container background, inner padding and dimmed small
 * label text, placed inside a full-width row.
 */
package customer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

/**
 * Takes a LazyItemScope receiver so it can be passed straight as item content in a lazy list; the
 * scope itself is not used.
 */
val LabelChipLambda: @Composable LazyItemScope.() -> Unit = {
    val txt = stringResource(R.string.gray_mey)
    val modifier =
        (Modifier.background(
            color = MaterialTheme.colorScheme.tertiaryContainer
                .copy(alpha = 0.6f), shape = CircleShape
        )).padding(8.dp)
    val colors = MaterialTheme.typography.labelSmall.copy(
        color = LocalContentColor.current.copy(alpha = 0.7f)
    )
    androidx.compose.foundation.layout.Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The background is applied before the padding, so the colored pill reaches around the 8
        // dp inset and does not sit only behind the glyphs.
        Text(
            text = txt,
            modifier = modifier,
            style = colors
        )
    }
}
