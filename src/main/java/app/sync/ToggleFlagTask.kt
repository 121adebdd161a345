package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveFlag
import app.ui.compat.ViewUtilsCompat

// Stores a boolean flag in the settings DataStore.
class ToggleFlagTask(
    private val repository: app.billing.AppPreferences,
    private val enabled: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: app.billing.AppPreferences, enabled: Boolean, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, enabled)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // The DataStore is looked up again from repository.context on every run. This class keeps
        // no instance of it between calls.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveFlag(enabled)
        )
    }
}
