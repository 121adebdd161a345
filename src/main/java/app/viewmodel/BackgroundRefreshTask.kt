package app.viewmodel

import app.billing.AppPreferences
import billing.DefaultPreferenceBlock
import app.billing.SettingsDataStore

class BackgroundRefreshTask (
    val repository: AppPreferences,
) {
    suspend fun run() {
        // Same call as BackgroundTask, but with a DefaultPreferenceBlock.
        U1.a_2.D(SettingsDataStore.getDataStore(repository.context), DefaultPreferenceBlock())
    }
}
