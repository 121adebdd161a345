package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveInt
import app.ui.compat.ViewUtilsCompat

// Stores an int value in the settings DataStore.
class UpdateIntTask(
    private val repository: app.billing.AppPreferences,
    private val limit: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: app.billing.AppPreferences, limit: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, limit)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // limit is stored as given. No range check happens here, so zero and negative values reach
        // saveInt.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveInt(limit)
        )
    }
}
