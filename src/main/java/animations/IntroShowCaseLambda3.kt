/*
 * Supplies a fixed block of composable content: a bold heading over a lighter body line, both read
 * from string resources and stacked top-down in a column. The lambda takes a BoxScope receiver, so
 * it can only be invoked inside a Box's content, though it uses no Box-specific modifiers itself.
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

internal object IntroShowCaseLambda3 {
    @JvmField
    val INSTANCE: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // The explicit Bold weight overrides whatever weight titleMedium defines, while size
            // and line height still come from that style.
            Text(
                text = stringResource(R.string.tooltip_briefing),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.tooltip_briefing_description),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
