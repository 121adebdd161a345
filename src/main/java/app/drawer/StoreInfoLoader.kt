package app.drawer

import androidx.compose.runtime.MutableState
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.SettingsDataStore
import flow.Z_2

/**
 * Loads store information into the given states.
 */
class StoreInfoLoader(
    private val repository: AppPreferences,
    private val ratingState: MutableState<Boolean>,
    private val addressState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>
) {
    /**
     * Loads store information from preferences and data stores.
     */
    suspend fun load() {
        // Each result is cast with as. A value of another type throws ClassCastException, and the
        // states after it stay unassigned.
        ratingState.value = Z_2.m(repository.getSenaryFlow()) as Boolean
        addressState.value = Z_2.m(repository.getQuinaryFlow()) as String
        phoneState.value = Z_2.m(repository.getQuaternaryFlow()) as String
        
        // The email comes from the settings data store, not from the preferences flows used above.
        val dataStore = SettingsDataStore.getDataStore2(AppPreferences.dataStoreDelegate, repository.context)
        val settingsData = dataStore.store.data
        
        emailState.value = Z_2.m(DataRequest(settingsData, 8)) as String
    }
}
