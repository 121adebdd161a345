/*
 * Feeds a LiveData from the settings store's data flow. Unlike its sibling observers, it routes
 * values through a PrefFlowCollector before the emitting wrapper.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.datastore.flow.PrefFlowCollector
import kotlinx.coroutines.flow.Flow

public class ObserveDataLiveData(
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(emit: LiveDataScope<Any>) {
    val preferences: AppPreferences = viewModel.preferences
    val data: Flow<*> =
        SettingsDataStore.getDataStore(preferences.context).data
    val emitter = EmitCastingCollector(emit, 6)
    // The emitter must be built first, because the collector forwards into it.
    data.collect(PrefFlowCollector(emitter, 29))
  }
}
