/*
 * Loads one page by running a FetchPageBlock, built from the page index and count, against the
 * settings data store taken from the preferences' context. PageLoadCoroutine wraps that same call
 * as a suspend block on a CoroutineScope.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.FetchPageBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal suspend fun pageLoad(preferences: AppPreferences, pageIndex: Int, pageCount: Int) {
    ViewUtilsCompat.runWithBlock(
        SettingsDataStore.getDataStore(preferences.context),
        FetchPageBlock(pageIndex, pageCount, null)
    )
}

/** pageLoad as the launch block LaunchRefreshCoroutine starts (its continuation argument is left null). */
class PageLoadCoroutine(
    private val preferences: AppPreferences,
    private val pageIndex: Int,
    private val pageCount: Int,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the result is the same as calling pageLoad directly with
     * the stored fields.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = pageLoad(preferences, pageIndex, pageCount)
}
