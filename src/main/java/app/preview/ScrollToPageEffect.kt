/*
 * Suspends while the pager animates to the given page.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect(pagerState: PagerState, page: Int) { pagerState.animateScrollToPage(page) }
