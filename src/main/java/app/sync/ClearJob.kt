package app.sync

import app.billing.AppPreferences
import app.billing.ClearRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ClearJob(
    private val repository: AppPreferences
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, continuation: kotlin.coroutines.Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // No arguments are taken, and what gets cleared is decided by ClearRequest.
        ViewUtilsCompat.runWithBlock(editor, ClearRequest())
    }
}
