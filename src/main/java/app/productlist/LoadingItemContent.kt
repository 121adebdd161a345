/*
 * Renders the placeholder row of the product list: a 64 dp spacer followed by the empty-state
 * animation, which receives showEmptyState unchanged.
 */
package app.productlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/**
 * Placeholder item shown when the products list is null or empty.
 */
internal class LoadingItemContent(
    private val showEmptyState: Boolean,
    private val flags: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This fixed gap pushes the animation down from the top of the list.
        androidx.compose.foundation.layout.Spacer(Modifier.height(64.dp))
        animations.emptyAnimation(showEmptyState)
    }
}
