package app.viewmodel

import app.billing.AppPreferences
import billing.PreferenceBlock
import app.billing.SettingsDataStore

class BackgroundTask(
    val repository: AppPreferences,
) {
    suspend fun run() {
        // Passes a new PreferenceBlock along with the DataStore from the shared delegate and this
        // context.
        U1.a_2.D(SettingsDataStore.getDataStore(repository.context), PreferenceBlock())
    }
}
