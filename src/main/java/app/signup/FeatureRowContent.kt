/*
 * Renders one Feature as a full-width row padded by 10dp, holding a 24dp icon from item.draw, an
 * 8dp spacer and the item's name. The ColumnScope receiver means it can only be called inside a
 * Column.
 */
package app.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.FeatureRowContent(
    item: Feature,
) {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Image(
            painter = painterResource(item.draw), contentDescription = "delete", modifier = Modifier
                .size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text all the width left after the icon and spacer, and the start
        // padding widens the gap to 16dp in total. The text uses the current content color at 80%
        // alpha.
        Text(
            text = item.name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = LocalContentColor.current.copy(
                    alpha = 0.8f
                )
            )
        )
    }
}
