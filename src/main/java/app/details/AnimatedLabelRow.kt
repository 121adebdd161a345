/*
 * Shows one small, centered label from a string resource inside a full-width row. Because it is an
 * extension on AnimatedVisibilityScope, it can only be called from inside an AnimatedVisibility
 * content block.
 */
package app.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.welralix.oms.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

@Composable
fun AnimatedVisibilityScope.AnimatedLabelRow() {
    // The two padding calls stack: 16dp on top, then 8dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The background is applied before the padding, so the 8dp lies inside the rounded, tinted
        // shape. The text uses the surrounding content color at 70% opacity.
        Text(
            text = stringResource(R.string.detailsSwipelb), modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f),
                    RoundedCornerShape(AppConstants.largeSpacing)
                )
                .padding(8.dp),
            style = MaterialTheme.typography.labelSmall
                .copy(color = LocalContentColor.current.copy(0.7f))
        )
    }
}
