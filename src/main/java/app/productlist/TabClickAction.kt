package app.productlist

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tab click handler: selects the tab and scrolls the pager to the corresponding page.
 */
internal class TabClickAction(
    private val page: Int,
    private val scope: CoroutineScope,
    private val selectedPage: MutableState<Int>,
    private val pagerState: PagerState
) {
    /**
     * The selection is set first, so the tab highlight changes before the page animation starts.
     */
    operator fun invoke() {
        selectedPage.value = page
        // The scroll runs in a launched coroutine, so invoke returns at once.
        scope.launch { pagerState.animateScrollToPage(page) }
    }
}
