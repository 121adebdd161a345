/*
 * Draws the body of the leave-app dialog as a top-aligned column. The shutdown message is always
 * shown. When isActive is true, a warning row is added below it in the theme's error colour.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

@Composable
fun LeaveAppDialogContent(isActive: Boolean){
    // The column has no modifier, so its size comes from its content.
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Text(stringResource(R.string.safely_shutting_down))

        // When isActive is false, only the message is drawn, with no spacer or warning row.
        if (isActive) {
            Spacer(modifier = Modifier.height(16.dp))

            // The warning row fills the width, is inset 8dp on each side, and keeps the icon and
            // text centred vertically at the start.
            Row(
                modifier = Modifier.padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon's contentDescription is a fixed literal, not a string resource, so it
                // is not translated.
                Icon(
                    painter = painterResource(id = R.drawable.baseline_warning_24),
                    contentDescription = "Completed",
                    tint = MaterialTheme.colorScheme.error
                )
                // Leaves an 8dp gap between the icon and the warning text.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(R.string.order_inactive),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
