/*
 * Lays out a dialog body as a column: the caller's message, a 16 dp gap, then a fixed line from a
 * string resource.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier

class NoSubscriptionDialogContent(
    private val message: String,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // message is shown verbatim, so the caller formats it; the line below stays the same
            // for every message.
            Text(message)
            Spacer(modifier = Modifier.height(16.dp))
            Text(stringResource(2131755670))
        }
    }
}
