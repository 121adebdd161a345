/*
 * Shows the app bar's action buttons only while no search is active: an animated title button, a
 * search button, and a more-options button whose click handler wraps onMoreClick in a
 * ClickAdapter. Pressing search writes true into isSearching, which removes the whole row on the
 * next recomposition.
 */
package app.productlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import customer.ui.SheetActionLauncher
import app.ui.screens.TopBarButtonLambda

@Composable
fun AppBarActions(
    isSearching: MutableState<Boolean>,
    showsSearch: Boolean,
    onMoreClick: SheetActionLauncher,
    titleKey: Int,
    onSearchClick: () -> Unit,
    isRtl: Boolean
) {
    if (!isSearching.value) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            AnimatedVisibility(visible = !showsSearch) {
                TopBarButtonLambda(titleKey, 1, onSearchClick).invoke(this, currentComposer, 0)
            }
            // The lambda is remembered per state object, so recomposition reuses one click lambda
            // unless a different isSearching is passed.
            IconButton(onClick = remember(isSearching) { { isSearching.value = true } }) { SearchIcon(isRtl) }
            IconButton(onClick = remember(onMoreClick) { ClickAdapter(onMoreClick, 24) }) { MoreOptionsIcon(isRtl) }
        }
    }
}
