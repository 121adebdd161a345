/*
 * Draws the inside of an expand/collapse row as an arrow icon, a 4 dp gap and the label. It reads
 * the shared expanded flag, so the row redraws when that flag changes, but it never changes the
 * flag itself.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ExpandCollapseRowContent(
    private val expanded: MutableState<Boolean>,
    private val label: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        // While expanded it shows the up arrow with "Collapse", and while collapsed the down arrow
        // with "Expand". The icon and its accessibility text therefore describe the next state,
        // not the current one.
        Icon(
            imageVector = if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = if (expanded.value) "Collapse" else "Expand"
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = label)
    }
}
