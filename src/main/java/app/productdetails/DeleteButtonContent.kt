/*
 * Supplies delete-button content as a RowScope extension, so it fits any slot that takes row
 * content, such as a button's.
 */
package app.productdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

internal object DeleteButtonContent {
    // Content of the delete button: icon, spacing and label
    @Composable
    operator fun RowScope.invoke() {
        // The icon's description is a fixed string, while the label below comes from resources, so
        // only the label can be localized.
        Icon(Icons.Default.Delete, "Delete")
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.delete))
    }
}
