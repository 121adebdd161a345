/*
 * Builds a small circular icon button that shows StartedStepIcon and calls popUp when tapped. The
 * receiver here is an AnimatedVisibilityScope, so the caller passes its RowScope explicitly.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.StepIconButtonContent(
    rowScope: RowScope, mirrored: Boolean, popUp: () -> Unit
) {
    IconButton(
        onClick = { popUp() },
        modifier = with(rowScope) {
            // with(rowScope) is needed because weight exists only in a row scope. The translucent
            // circle is drawn over the 22 dp box, weight 0.8 lets the row share space with it, and
            // the test tag lets UI tests find it.
            Modifier
                .background(
                    color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
                    shape = CircleShape
                )
                .size(22.dp)
                .weight(0.8f)
                .testTag("previewStepSms")
        }
    ) {
        StartedStepIcon(mirrored)
    }
}
