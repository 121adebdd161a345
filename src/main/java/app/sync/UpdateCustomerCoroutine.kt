/*
 * Opens the settings DataStore and, through ViewUtilsCompat.runWithBlock, applies updateFieldsEdit
 * with the customer id, store id, type and gender.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

suspend fun updateCustomerCoroutine(prefs: AppPreferences, customerId: String, storeId: String, type: String, gender: String) {
    val ds2 = SettingsDataStore.getDataStore(prefs.context)
    ViewUtilsCompat.runWithBlock(ds2) { updateFieldsEdit(customerId, storeId, type, gender) }
}
