/*
 * Provides a lazy-list item body as a LazyItemScope extension: a row that fills the list width and
 * centers its children on both axes.
 */
package app.productdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ProductDetailsRowItem {
    // List item holding a full-width, centered row
    @Composable
    operator fun LazyItemScope.invoke() {
        // The row's content block is empty, so it draws nothing inside its width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

        }
    }
}
