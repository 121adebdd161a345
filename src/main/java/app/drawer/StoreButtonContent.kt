/*
 * Lays out button content as an Add icon, a 4dp gap and the localized store label, in that order.
 * As a RowScope extension, it can only be called inside a row scope, such as the content of a
 * Material button.
 */
package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

/**
 * Store button content composable - Add icon followed by the store label.
 */
@Composable
fun RowScope.StoreButtonContent() {
    // contentDescription is a literal, not taken from resources like the label below.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "Store",
        modifier = Modifier
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = stringResource(id = R.string.lambda_store))
}
