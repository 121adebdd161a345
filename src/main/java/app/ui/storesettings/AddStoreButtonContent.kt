/*
 * Fills a row with a plus icon, a 4 dp gap and a label from a string resource; callers invoke the
 * one shared instance with their RowScope.
 */
package app.ui.storesettings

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

private class AddStoreButtonContent {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // run makes the passed RowScope the receiver, so the three children join the caller's row
        // in order.
        scope.run {
            Icon(imageVector = Icons.Filled.Add, contentDescription = "Store")
            Spacer(modifier = Modifier.width(4.dp))
            Text(stringResource(2131755473))
        }
    }

    companion object {
        val instance = AddStoreButtonContent()
    }
}
