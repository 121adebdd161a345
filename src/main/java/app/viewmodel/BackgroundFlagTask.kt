/*
 * Edits the settings DataStore with a FlagPreferenceBlock built from isLogged; run suspends until
 * DataStore has committed that edit.
 */
package app.viewmodel

import androidx.datastore.preferences.core.edit
import app.billing.AppPreferences
import billing.FlagPreferenceBlock
import app.billing.SettingsDataStore

class BackgroundFlagTask (
    val repository: AppPreferences,val isLogged:Boolean,
) {
    suspend fun run() {
        SettingsDataStore.getDataStore(repository.context).edit(FlagPreferenceBlock(isLogged))
    }
}
