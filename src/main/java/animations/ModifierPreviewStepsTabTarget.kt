/*
 * Shows a title above a body whose strings are held in mutable Ref boxes, so whoever holds the
 * refs can change what the next composition shows.
 */
package animations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Ref

/** Showcase target content; title and body are read from their refs each time it is composed. */
class ModifierPreviewStepsTabTarget(val title: Ref.ObjectRef<String>, val body: Ref.ObjectRef<String>) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(verticalArrangement = Arrangement.Top) {
            // element is read at composition; Compose does not observe writes to a Ref, so a new
            // value appears only when this content recomposes for another reason.
            Text(
                text = title.element,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = body.element,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
