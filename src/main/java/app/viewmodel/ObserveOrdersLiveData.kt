/*
 * Mirrors the customers observer. Store values pass through a DefaultValueCollector and an
 * EmitCastingCollector into the LiveDataScope, with different numeric arguments.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.billing.AppPreferences
import app.billing.DefaultValueCollector
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.Flow

public class ObserveOrdersLiveData(
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(emit: LiveDataScope<Any>) {
    val preferences: AppPreferences = viewModel.preferences
    val data: Flow<*> =
        SettingsDataStore.getDataStore(preferences.context).data
    val emitter = EmitCastingCollector(emit, 10)
    // Suspends here for as long as the flow keeps emitting.
    data.collect(DefaultValueCollector(emitter, 2))
  }
}
