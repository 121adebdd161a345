/*
 * Draws one lazy-list item that centers emptyAnimation in a full-size row and passes the boolean
 * state straight through. The 64 dp top padding moves the animation down from the top of the list,
 * and the 4 dp horizontal padding keeps it off the side edges.
 */
package customer.ui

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

class CheckableRowItem(private val state: Boolean) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 4.dp)
                .padding(top = 64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            emptyAnimation(state)
        }
    }
}
