/*
 * Collects the settings DataStore data into the LiveDataScope through a DefaultValueCollector
 * (argument 5) wrapping an EmitCastingCollector (argument 11); invoke returns only when that flow
 * ends or is cancelled.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.DefaultValueCollector
import app.billing.SettingsDataStore

class StoreDataLiveDataLambda(private val repository: OrderViewModel) {
    suspend fun invoke(result: LiveDataScope<Any?>) {
        val preferences = repository.preferences
        val data = SettingsDataStore.getDataStore(preferences.context).data
        data.collect(DefaultValueCollector(EmitCastingCollector(result, 11), 5))
    }
}
