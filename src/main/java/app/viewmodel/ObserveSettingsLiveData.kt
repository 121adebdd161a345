/*
 * Emits settings-store values into a LiveDataScope. The flow is collected through a
 * DefaultValueCollector that wraps an EmitCastingCollector.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.DefaultValueCollector
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.Flow

public class ObserveSettingsLiveData(
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(emit: LiveDataScope<Any>) {
    val preferences: AppPreferences = viewModel.preferences
    val data: Flow<*> =
        SettingsDataStore.getDataStore(preferences.context).data
    val emitter = EmitCastingCollector(emit, 8)
    // The emitter wraps emit, and the outer collector wraps the emitter.
    data.collect(DefaultValueCollector(emitter, 0))
  }
}
