/*
 * Fills a button row with a delete icon, an 8dp gap and a label from a string resource. Being a
 * RowScope extension, it must be called inside a Row or a button's content.
 */
package app.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.welralix.oms.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.DeleteButtonContent() {
    // No tint is passed, so the icon takes the current content color, matching the text beside it.
    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete")
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = stringResource(R.string.detailsOfferYes))
}
