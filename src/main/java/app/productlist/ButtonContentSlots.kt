package app.productlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Button labels of the product list's dialogs. */
object ButtonContentSlots {
    /** The product selection dialog's cancel button (ButtonContentLambda kind 0). */
    val productSelectionButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.TwoTone.Close, contentDescription = "Close")
        Text(stringResource(R.string.cancel), style = MaterialTheme.typography.labelLarge)
    }
}
