/*
 * Draws a message for an empty filtered preview: the grid icon stacked over a small label, both
 * centered horizontally in a column that spans the full width.
 */
package app.productlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.welralix.oms.R

/**
 * Singleton lambda for the preview label: an icon above a small text, centered in a full-width column.
 */
internal class PreviewLabelLambda {
    companion object {
        /**
         * Callers share this one instance instead of creating a new object each time.
         */
        val instance = PreviewLabelLambda()
    }

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no content description, accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.grid),
                contentDescription = null
            )
            // The explicit 10 sp size overrides the labelSmall font size and keeps that style's
            // other values.
            Text(
                text = stringResource(R.string.no_items_to_preview_according_to_filter),
                fontSize = 10.sp,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
