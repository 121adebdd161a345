/*
 * Holds one shared composable body for a delete button: a delete icon, an 8 dp gap, then the
 * localized delete label.
 */
package app.customerdetails.ui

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

internal object DeleteButtonLambda {
    /**
     * As a RowScope extension, it fits the content slot of row-based buttons such as Button.
     */
    val instance:
                @Composable (RowScope.() -> Unit) = DeleteButtonLambda@{
        Icon(Icons.Default.Delete, "Delete")
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.delete))
    }
}
