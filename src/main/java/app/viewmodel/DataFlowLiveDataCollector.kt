package app.viewmodel

/**
 * Collects a data store value into a LiveData scope.
 */
class DataFlowLiveDataCollector(
    private val viewModel: OrderViewModel
) {
    suspend fun collectInto(scope: androidx.lifecycle.LiveDataScope<Long>) {
        viewModel.repository.context.dataStore.data.collect { prefs ->
            scope.emit(prefs[PreferencesKeys.lastGeminiBalanceUpdate] ?: 0L)
        }
    }
}
