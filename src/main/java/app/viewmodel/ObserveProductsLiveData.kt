/*
 * Observes the settings store's data flow for a LiveData builder. Each value is adapted by
 * DefaultValueCollector and emitted through EmitCastingCollector.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.DefaultValueCollector
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.Flow

public class ObserveProductsLiveData(
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(emit: LiveDataScope<Any>) {
    val preferences: AppPreferences = viewModel.preferences
    val data: Flow<*> =
        SettingsDataStore.getDataStore(preferences.context).data
    val emitter = EmitCastingCollector(emit, 7)
    // Nothing after this line runs until the flow completes.
    data.collect(DefaultValueCollector(emitter, 4))
  }
}
