/*
 * Provides one shared composable that shows a description icon above a small caption, both
 * centered across the full width, for slots that expect a fixed preview header.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.welralix.oms.R

internal object PreviewInvoiceScreenLambda {
    val lambda: (@Composable () -> Unit) = { Column( modifier = Modifier
                    .fillMaxWidth()
                , horizontalAlignment = Alignment.CenterHorizontally) {
                // With a null contentDescription, accessibility services skip the icon and rely on
                // the caption.
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_description_24dp),
                    contentDescription = null
                )
                // The explicit 10.sp replaces labelSmall's font size and keeps its other style
                // values.
                Text( fontSize = 10.sp,
                    text = stringResource(R.string.current_order_header_preview_txt),
                    style = MaterialTheme.typography.labelSmall
                )
            }
    }
}
