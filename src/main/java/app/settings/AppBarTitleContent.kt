/*
 * Composable top-bar title: a full-width row holding one vertically centred line of text in the
 * theme's titleMedium style.
 */
package app.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun AppBarTitleContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is looked up through stringResource by a raw integer resource id.
        Text(
            text = stringResource(2131755074),
            style = MaterialTheme.typography.titleMedium
        )
    }
}
