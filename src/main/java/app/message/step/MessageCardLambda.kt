/*
 * Renders a message card as a Compose lambda taking a column scope, a composer and a change mask,
 * so it fits where a content slot of that shape is expected. The card shows a bold title from the
 * string resources above the given text, and takes the text direction from the text itself.
 */
package app.message.step

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.details.isArabic
import app.main.UiHelpers

/**
 * Holds only the message text, and each invocation rebuilds the same layout from it.
 */
class MessageCardLambda(
    private val text: String
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        dirty: Int
    ) {
        // The card's content runs in the composition of the caller that handed over the composer.
        UiHelpers.invokeComposable(composer, dirty) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.message),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Direction is set explicitly: when isArabic() reports true the body is laid out right
            // to left, otherwise left to right, instead of leaving it to the text style.
            val textDirection = if (text.isArabic()) {
                TextDirection.Rtl
            } else {
                TextDirection.Ltr
            }

            // Full width lets right-to-left text start at the card's right edge rather than
            // hugging the left.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    textDirection = textDirection
                )
            )
        }
        }
    }
}
