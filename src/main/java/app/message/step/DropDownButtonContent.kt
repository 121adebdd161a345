/*
 * Draws the label of a drop-down trigger: the customer order filter string, a small gap, and a
 * drop-down arrow, all in one row.
 */
package app.message.step

import com.welralix.oms.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * An object with an invoke operator, so callers can use it like a function that takes the
 * surrounding RowScope.
 */
object DropDownButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {

        // The inner Row centres the label and the arrow vertically, whatever the outer row's
        // alignment is.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.customer_order_filter))

            // The fixed 8 dp gap keeps the arrow from touching the label text.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.width(8.dp)
            )

            Icon(Icons.Default.ArrowDropDown, contentDescription = "Arrow drop down")
        }
    }
}
