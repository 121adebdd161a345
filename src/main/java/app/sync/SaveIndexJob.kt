package app.sync

import app.billing.AppPreferences
import app.billing.SaveIndexRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SaveIndexJob(
    private val repository: AppPreferences,
    private val index: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, index: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, index)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // The index is written as given, and negative values are not rejected here.
        ViewUtilsCompat.runWithBlock(editor, SaveIndexRequest(index))
    }
}
