/*
 * Fills a button's row with a plus icon, a 4 dp gap and the localized add_store text. The RowScope
 * receiver limits calls to row scopes such as a Button's content lambda.
 */
package app.ui.storesettings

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

@Composable
fun RowScope.StoreButtonContent() {
    Icon(
        Icons.Filled.Add,
        "Store",
    )
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.add_store)
    )
}
