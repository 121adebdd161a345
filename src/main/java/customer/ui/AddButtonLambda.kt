/*
 * Holds a composable lambda that lays out an add icon and a localized label side by side in a
 * padded, vertically centered row, for use as button content.
 */
package customer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

val AddButtonLambda: @Composable () -> Unit = {
    androidx.compose.foundation.layout.Row(
        modifier = androidx.compose.ui.Modifier.padding(16.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The icon's content description is a fixed string, while the label beside it comes from
        // string resources.
        Icon(Icons.Default.Add, contentDescription = "Add")
        Text(
            stringResource(R.string.fab_add_customers),
            style = MaterialTheme.typography.labelMedium
        )
    }
}
