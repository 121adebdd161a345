/*
 * Animates the pager to page and suspends until the scroll finishes.
 */
package app.productlist

import androidx.compose.foundation.pager.PagerState

internal suspend fun ScrollToPageEffect(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
