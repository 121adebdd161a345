package app.sync

import app.billing.AppPreferences
import app.billing.FetchPageBlock
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

/**
 * Runs FetchPageBlock for this page against the settings data store obtained from the preferences'
 * context; the third block argument is always null.
 */
internal suspend fun pageLoad(preferences: AppPreferences, pageIndex: Int, pageCount: Int) {
    ViewUtilsCompat.runWithBlock(
        input = SettingsDataStore.getDataStore(preferences.context),
        action = FetchPageBlock(pageIndex, pageCount, null)
    )
}
