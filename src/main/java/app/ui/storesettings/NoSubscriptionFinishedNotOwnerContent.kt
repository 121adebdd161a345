/*
 * Shows the caller's message above a 16 dp gap and a fixed line from a string resource, stacked
 * top-down in a column.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class NoSubscriptionFinishedNotOwnerContent(
    private val message: String,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            Text(message)
            Spacer(modifier = Modifier.height(16.dp))
            // Only this resource differs from the other no-subscription dialog body; the layout
            // and spacing match.
            Text(stringResource(2131755671))
        }
    }
}
