/*
 * Fills one lazy-list item for the case where there are no orders. It centres the empty-state
 * animation horizontally below a fixed gap.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import animations.emptyAnimation

class EmptyOrdersItem(
    private val showEmptyHint: Boolean
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 16dp gap keeps the animation away from the item above it.
            Spacer(modifier = Modifier.height(16.dp))
            // The flag is passed through unchanged, so the caller decides what the animation
            // shows.
            emptyAnimation(showEmptyHint)
        }
    }
}
