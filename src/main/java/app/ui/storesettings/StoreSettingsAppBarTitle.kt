/*
 * Renders an app bar title: a full-width row holding one label from a string resource in the
 * theme's titleMedium style, vertically centred; callers reuse the shared instance.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

private class StoreSettingsAppBarTitle {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131755079),
                style = MaterialTheme.typography.titleMedium,
            )
            // Nothing follows this spacer, so it only adds 8 dp after the label inside the row.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

    companion object {
        val instance = StoreSettingsAppBarTitle()
    }
}
