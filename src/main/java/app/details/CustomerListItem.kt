/*
 * Draws one list item: a row that fills the available space and centers the empty-list animation
 * both ways, passing it the loading flag fixed at construction.
 */
package app.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import animations.emptyAnimation

/**
 * Centered animation row shown as an item of the customer list.
 */
class CustomerListItem(
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            // The two padding calls add up to 4dp on each side plus 64dp above, which moves the
            // animation down from the top of the list.
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
                    .padding(top = 64.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                emptyAnimation(isLoading)
            }

    }
}
