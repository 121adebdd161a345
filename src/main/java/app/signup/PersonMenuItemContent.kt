/*
 * Shows a menu row with the short floor string, then the filled person icon pushed to the row's
 * far end. When mirrored is true the icon is flipped horizontally.
 */
package app.signup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

@Composable
fun PersonMenuItemContent(mirrored: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.floor_short), color = androidx.compose.ui.graphics.Color.Unspecified, fontSize = androidx.compose.ui.unit.TextUnit.Unspecified)
        Spacer(modifier = Modifier.width(8.dp))
        // The weighted spacer takes all the width left after the text and the fixed 8 dp gap, and
        // that is what pushes the icon to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_person_filled),
            contentDescription = "Person",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier,
        )
    }
}
