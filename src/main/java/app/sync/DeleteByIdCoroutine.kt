package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun deleteByIdCoroutine(prefs: AppPreferences, id: String) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    // Deletes only the entry under id in the local data store.
    ViewUtilsCompat.runWithBlock(ds2) { deleteByIdEdit(id) }
}
