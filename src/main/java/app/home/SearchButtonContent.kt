/*
 * Shows a search icon button while `menuState` is false; clicking it sets `menuState` to true,
 * which makes the button disappear on the next composition.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class SearchButtonContent(private val menuState: MutableState<Boolean>, private val mirrored: Boolean) {
    /**
     * As a `RowScope` extension it can only be invoked inside a Row.
     */
    @Composable operator fun RowScope.invoke() {
        if (!menuState.value) {
            IconButton(onClick = { menuState.value = true }, modifier = Modifier, content = { app.home.SearchIconContent(mirrored)() })
        }
    }
}
