package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun deleteByIdCoroutine(prefs: AppPreferences, id: String) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    // Its one caller, LoginCallback, passes the password of the user who just signed in: no
    // password is kept on the device, so any stored one is removed.
    ViewUtilsCompat.runWithBlock(ds2) { it.remove(AppPreferences.loggedPasswordKey) }
}
