/*
 * Builds a small two-line composable block: a bold titleMedium heading above a bodyMedium
 * description, both in onPrimaryContainer colour. The lambda is stored once on a singleton and
 * runs with a BoxScope receiver, so a parent Box must call it; the Column inside then stacks the
 * two texts top-down.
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

internal object IntroShowCaseLambda6 {
    /**
     * Static field access means callers get the same lambda object each time, which avoids
     * allocating a new lambda.
     */
    @JvmField
    val INSTANCE: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(R.string.tooltip_grid),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Uses the same colour as the heading so both lines contrast the same way against a
            // primary-container background.
            Text(
                text = stringResource(R.string.tooltip_grid_description),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
