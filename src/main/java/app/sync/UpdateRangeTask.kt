package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.saveRange
import app.ui.compat.ViewUtilsCompat

// Stores a pair of int values in the settings DataStore.
class UpdateRangeTask(
    private val repository: app.billing.AppPreferences,
    private val start: Int,
    private val end: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: app.billing.AppPreferences, start: Int, end: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, start, end)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // start and end are passed in that order. Nothing here checks that start is at most end.
        ViewUtilsCompat.runWithBlock(
            SettingsDataStore.getDataStore(repository.context), saveRange(start, end)
        )
    }
}
