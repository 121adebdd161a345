/*
 * Renders the app-bar title as a composable lambda, picking the text by selection state.
 */
package app.preview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

internal fun PreviewAppBarTitle(isSelected: Boolean): @Composable () -> Unit = {

    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If isSelected is true, the title uses the select_items_to_update string, otherwise the
        // preview string. stringResource is composable, so the lookup has to stay inside the
        // lambda.
        val title = if (isSelected)
            stringResource(com.welralix.oms.R.string.select_items_to_update)
        else
            stringResource(com.welralix.oms.R.string.preview)

        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
