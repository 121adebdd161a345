/*
 * Shows a menu row with the "me" string resource and, 8 dp to its right, the person drawable. When
 * mirrored is true only the icon is flipped horizontally, so it faces the other way while the text
 * is unchanged.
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
fun MirroredPersonIcon(mirrored: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.me), color = androidx.compose.ui.graphics.Color.Unspecified, fontSize = androidx.compose.ui.unit.TextUnit.Unspecified)
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.ic_person),
            contentDescription = "Person",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier,
        )
    }
}
