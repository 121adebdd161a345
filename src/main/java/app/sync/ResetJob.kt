package app.sync

import app.billing.AppPreferences
import app.billing.ResetRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class ResetJob(
    private val repository: AppPreferences
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, continuation: kotlin.coroutines.Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // No arguments are taken, and what gets reset is decided by ResetRequest.
        ViewUtilsCompat.runWithBlock(editor, ResetRequest())
    }
}
