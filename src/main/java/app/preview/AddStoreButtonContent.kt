/*
 * Lays out a plus icon, a 4 dp gap and the localized add-store label in a row.
 */
package app.preview

import com.welralix.oms.R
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

/**
 * The RowScope receiver restricts calls to a row's content lambda, such as a Button's, which
 * arranges the three items left to right.
 */
@Composable
internal fun RowScope.AddStoreButtonContent() {
    Icon(Icons.Filled.Add, contentDescription = "Store")
    Spacer(modifier = Modifier.width(4.dp))
    Text(stringResource(R.string.add_store))
}
