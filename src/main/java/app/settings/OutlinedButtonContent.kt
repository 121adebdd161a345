/*
 * Composable button body: an icon chosen by whether the selection equals the first option key, an
 * 8dp gap, then that option's label.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.OutlinedButtonContent(
    selected: String,
    options: Map<String, String>
) {
    painterResource(id = 2131165403)
    // elementAt(0) throws on an empty map. With mapOf, it is the first key inserted.
    val isStarted = selected == options.keys.elementAt(0)
    val iconRes = if (isStarted) 2131165412 else 2131165403
    Icon(painter = painterResource(id = iconRes), contentDescription = "Started message")
    Spacer(Modifier.width(8.dp))
    // With options {a=Start, b=Stop} and selected a, the row shows the 2131165412 icon and Start.
    // If selected is not a key, no label is drawn.
    options[selected]?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
}
