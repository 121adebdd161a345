package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveValue
import app.ui.compat.ViewUtilsCompat

// Stores a string value in the settings DataStore.
class UpdateStringTask(
    private val repository: app.billing.AppPreferences,
    private val stateValue: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: app.billing.AppPreferences, stateValue: String, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, stateValue)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // stateValue goes to saveValue unchanged. This class does no trimming or validation of it.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveValue(stateValue)
        )
    }
}
