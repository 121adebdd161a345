package app.viewmodel

/**
 * Collects a data store value into a LiveData scope.
 */
class DataFlowLiveDataCollector(
    private val viewModel: OrderViewModel
) {
    suspend fun collectInto(scope: androidx.lifecycle.LiveDataScope<Long>) {
        viewModel.preferences.dataStore.data.collect { prefs ->
            scope.emit(prefs[app.billing.AppPreferences.lastFetchKey] ?: 0L)
        }
    }
}
