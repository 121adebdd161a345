/*
 * Feeds a LiveData from the settings store's data flow. Each value passes through a
 * DefaultValueCollector into an EmitCastingCollector that emits into the given LiveDataScope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.DefaultValueCollector
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.Flow

public class ObserveCustomersLiveData(
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(emit: LiveDataScope<Any>) {
    val preferences: AppPreferences = viewModel.preferences
    val data: Flow<*> =
        SettingsDataStore.getDataStore(preferences.context).data
    val emitter = EmitCastingCollector(emit, 9)
    // collect returns only when the flow completes.
    data.collect(DefaultValueCollector(emitter, 1))
  }
}
