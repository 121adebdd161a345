/*
 * Shows a fixed title above a fixed body, both plain strings captured at construction, so changing
 * the text means building a new instance.
 */
package animations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Showcase target content: a bold title above a body text. */
class ModifierStoreSettingsTabTarget(val title: String, val body: String) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(verticalArrangement = Arrangement.Top) {
            // The title gets titleMedium in bold and the body below gets bodyMedium, both in
            // onPrimaryContainer colour, stacked by Arrangement.Top with no gap.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // The body string is shown as given; an empty body still adds a Text to the Column.
            Text(
                text = body,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
