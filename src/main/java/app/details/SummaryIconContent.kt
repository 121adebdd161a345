/*
 * Draws the filled Info icon, with "Summary" as its content description.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SummaryIconContent() {
    Icon(
        imageVector = Icons.Default.Info,
        contentDescription = "Summary"
    )
}
