/*
 * Renders two centered, pill-shaped hint labels inside a lazy list item, each taking its text from
 * a string resource. Both labels share one style: a tertiary container background at 60% alpha
 * with corners rounded by AppConstants.largeSpacing, and small label text at 70% of the current
 * content color.
 */
package app.customerdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

/**
 * It is declared on LazyItemScope, so it can only be called from inside a lazy list item's content
 * lambda.
 */
@Composable
internal fun LazyItemScope.CustomerInfoItem() {
    // A leading 16dp gap separates the first label from whatever comes before this item.
    Spacer(modifier = Modifier.height(16.dp))

    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp), // adjust horizontal padding here
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The background is applied before the padding, so the tinted rounded shape also covers
        // the 8dp inset around the text; swapping the two would shrink the tint to the text
        // bounds.
        Text(
            text = stringResource(
                id = 2131755241
            ),
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f),
                    RoundedCornerShape(AppConstants.largeSpacing)
                )
                .padding(8.dp),
            style = MaterialTheme.typography.labelSmall.copy(
                color = LocalContentColor.current.copy(alpha = 0.7f)  // 0.0 to 1.0
            )
        )
    }

    // spacing between the two texts
    Spacer(modifier = Modifier.height(8.dp))

    // second text
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp), // adjust horizontal padding here
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // This label is styled the same as the first one, so a style change to one should be
        // copied to the other to keep them matching.
        Text(
            text = stringResource(
                id = 2131755239
            ),
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f),
                    RoundedCornerShape(AppConstants.largeSpacing)
                )
                .padding(8.dp),
            style = MaterialTheme.typography.labelSmall.copy(
                color = LocalContentColor.current.copy(alpha = 0.7f)  // 0.0 to 1.0
            )
        )
    }
}
