/*
 * Renders a single fixed content block: a bold heading and a smaller line under it, stacked from
 * the top of a column. The object only holds the lambda; nothing runs until a caller invokes it
 * inside a BoxScope during composition, where theme colours and typography are read.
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

internal object IntroShowCaseLambda5 {
    /**
     * Exposed as a static field so the one shared lambda can be passed around without constructing
     * anything.
     */
    @JvmField
    val INSTANCE: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(R.string.tooltip_hide_mark_bookmark),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The lower line reads the shared common_ok resource rather than a text of its own, so
            // editing that string changes it here and everywhere else it is used.
            Text(
                text = stringResource(R.string.common_ok),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
