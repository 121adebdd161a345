/*
 * Holds one ready-made composable lambda that shows a heading and its description in a
 * top-arranged column. Both texts are resolved with stringResource during composition, so they
 * follow the current locale. The onPrimaryContainer colour assumes the surrounding Box is drawn on
 * the theme's primary-container colour.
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

internal object IntroShowCaseLambda4 {
    /**
     * Because INSTANCE is created once with the object, every caller shares the same lambda
     * instance.
     */
    @JvmField
    val INSTANCE: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(R.string.tooltip_frame),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // No fontWeight is given here, so the weight comes from bodyMedium, keeping the
            // description visually lighter than the bold heading above it.
            Text(
                text = stringResource(R.string.tooltip_frame_description),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
