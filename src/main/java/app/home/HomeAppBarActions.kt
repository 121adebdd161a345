/*
 * Draws the home top bar in one of two layouts, chosen by `expanded`. When it is true, only a
 * search field appears, styled with `bodySmall` text. When it is false, a row shows a menu button,
 * then the centred `CoolAppName3` title between two equal-weight spacers. An
 * `AnimatedVisibilityContent` item sits before the title in search mode and after it otherwise.
 * Each instance is built from the caller's current states and invoked once per composition.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.drawer.AnimatedVisibilityContent
import app.main.DrawerLaunchAction
import app.viewmodel.OrderState
import kotlinx.coroutines.CoroutineScope

class HomeAppBarActions(private val expanded: MutableState<Boolean>, private val searchText: MutableState<String>, private val onQueryChange: (String) -> Unit, private val changedFlags: Int, private val isSearchMode: Boolean, private val scope: CoroutineScope, private val drawerState: DrawerState, private val transitionState: State<OrderState>, private val badgeCount: State<Int>) {
    /**
     * `expanded` feeds both the layout choice and the field's `focusState`, so the field itself
     * can switch the bar back to the row layout.
     */
    @Composable operator fun invoke() {
        if (expanded.value) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodySmall) {
                // The content object is constructed and then immediately invoked with the trailing
                // `()`.
                SearchFieldContent(
                    searchState  = searchText,
                    onQueryChange = onQueryChange,
                    changeKey        = changedFlags,
                    focusState   = expanded,
                )()
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick  = DrawerLaunchAction(scope, drawerState, 1),
                    content  = { MenuIconLambda() }
                )
                // Matching weight-1 spacers on both sides keep the title centred between the menu
                // button and the row end.
                Spacer(Modifier.weight(1f))
                if (isSearchMode) {
                    // The item stays visible until `transitionState` reaches `FINISHED`, then
                    // animates out.
                    AnimatedVisibility(visible = transitionState.value != OrderState.FINISHED) {
                        AnimatedVisibilityContent(changedFlags, 1, isSearchMode)()
                    }
                }
                // Only whether `badgeCount` is positive reaches the title, not the count itself.
                CoolAppName3(isSearchMode, badgeCount.value > 0)
                // Exactly one of the two animated items is composed, on the side set by
                // `isSearchMode`.
                if (!isSearchMode) {
                    AnimatedVisibility(visible = transitionState.value != OrderState.FINISHED) {
                        AnimatedVisibilityContent(changedFlags, 2, isSearchMode)()
                    }
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
