/*
 * Shows the caller's explanation text alone in a top-aligned column, as the body of the
 * maximum-limit subscription dialog.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun NoSubscriptionMaxContent(
    explainLimit: String
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = explainLimit)
    }
}
