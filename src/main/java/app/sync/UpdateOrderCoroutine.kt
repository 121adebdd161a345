/*
 * Opens the settings DataStore and, through ViewUtilsCompat.runWithBlock, applies updateFieldsEdit
 * with the order id and its start, process and complete values.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun updateOrderCoroutine(prefs: AppPreferences, orderId: String, start: String, process: String, complete: String) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    ViewUtilsCompat.runWithBlock(ds2) { updateFieldsEdit(orderId, start, process, complete) }
}
