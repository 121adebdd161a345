/*
 * Renders the work-start-date intro as two stacked texts, both resolved from string resources when
 * composed, for use as showcase content; it holds no state and needs no call order.
 */
package animations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.welralix.oms.R

/** Showcase target content: a bold title above a body text. */
object IntroShowCaseLambda7 {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Arrangement.Top packs the title and body at the top with no added gap between them.
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(R.string.select_work_start_date_intro_title),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // The body uses bodyMedium with the theme's default weight, so only the title stands
            // out in bold; both texts share the onPrimaryContainer colour.
            Text(
                text = stringResource(R.string.select_work_start_date_intro_text),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
