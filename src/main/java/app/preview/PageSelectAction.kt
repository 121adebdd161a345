/*
 * Click handler that selects a page: it scrolls the pager there and records the page number in two
 * states.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageSelectAction(
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
    private val page: Int,
    private val pagerState: PagerState,
    private val selectedPage: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // The scroll runs in its own coroutine, so both state writes below happen before the
        // animation finishes.
        scope.launch { ScrollToPageEffect(pagerState, page) }
        viewModel.pendingCount.value = page
        selectedPage.value = page
    }
}
