package app.viewmodel

import app.billing.AppPreferences
import billing.FlagPreferenceBlock
import app.billing.SettingsDataStore

class BackgroundFlagTask (
    val repository: AppPreferences,val isLogged:Boolean,
) {
    suspend fun run() {
        // Same DataStore call as BackgroundTask; the block carries the caller's isLogged value.
        U1.a_2.D(SettingsDataStore.getDataStore(repository.context),
            FlagPreferenceBlock(isLogged))
    }
}
