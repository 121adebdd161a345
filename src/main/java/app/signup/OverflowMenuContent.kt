/*
 * Draws top-bar overflow content in one of two forms, chosen by which constructor built the
 * instance. The first form holds two click actions and shows two dropdown items. The second holds
 * a searching flag and a sheet launcher and shows search and more-options buttons. The fields are
 * shared between the forms, so payload is cast back to whatever its constructor stored.
 */
package app.signup

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.common.ClickAdapter
import app.home.StateUpdateAction
import app.details.MoreOptionsIconLambda
import app.main.UiHelpers
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.draw.scale
import customer.ui.SheetActionLauncher

class OverflowMenuContent : (Any, Composer, Int) -> Unit {

    /**
     * 0 for the two-item menu form and 1 for the search-buttons form; invoke treats any nonzero
     * value as the second form.
     */
    private val kind: Int
    private val onClick: () -> Unit
    private val flag: Boolean
    private val payload: Any

    constructor(firstAction: () -> Unit, index: Int, secondAction: () -> Unit, mirrored: Boolean) {
        this.kind = 0
        this.onClick = firstAction
        this.payload = secondAction
        this.flag = mirrored
    }

    constructor(isSearchingState: MutableState<Boolean>, sheetLauncher: SheetActionLauncher, index: Int, mirrored: Boolean) {
        this.kind = 1
        this.payload = isSearchingState
        this.onClick = sheetLauncher
        this.flag = mirrored
    }

    override fun invoke(scope: Any, composer: Composer, changed: Int) = UiHelpers.invokeComposable(composer, changed) {
        when (kind) {
            0 -> {
                DropdownMenuItem(
                    text = { MirroredPersonIcon(flag) },
                    onClick = remember(onClick) { ClickAdapter(onClick, 1) },
                )
                val secondAction = payload as () -> Unit
                DropdownMenuItem(
                    text = { PersonMenuItemContent(flag) },
                    onClick = remember(secondAction) { ClickAdapter(secondAction, 2) },
                )
            }
            else -> {
                val isSearching = payload as MutableState<Boolean>
                val isSearching2 = isSearching.value
                // While searching is true nothing is emitted, so both buttons disappear. Reading
                // value here subscribes this scope to the state, so it redraws when the value
                // flips.
                if (!isSearching2) {
                    IconButton(onClick = remember(isSearching) { StateUpdateAction(isSearching as MutableState<Any>, 7) }::invoke) {
                        SearchIconLambda(flag)
                    }
                    IconButton(onClick = remember(onClick) { ClickAdapter(onClick as SheetActionLauncher, 8) }) {
                        MoreOptionsIconLambda(flag)
                    }
                }
            }
        }
    }
}

/** The search button's icon, mirrored (scale(-1, 1)) when [mirrored] is set. */
@androidx.compose.runtime.Composable
private fun SearchIconLambda(mirrored: Boolean) {
    androidx.compose.material3.Icon(
        androidx.compose.material.icons.Icons.Default.Search, "Search",
        modifier = if (mirrored) androidx.compose.ui.Modifier.scale(-1f, 1f) else androidx.compose.ui.Modifier,
    )
}
