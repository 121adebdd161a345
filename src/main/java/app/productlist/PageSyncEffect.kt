/*
 * Waits 100 ms, then copies the pager's current page into selectedPage, so the selection follows
 * the page the pager is on.
 */
package app.productlist

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun PageSyncEffect(pagerState: PagerState, selectedPage: MutableState<Int>) {
    delay(100.toLong())
    selectedPage.value = pagerState.currentPage
}
