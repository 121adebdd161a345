package app.sync

import app.billing.AppPreferences
import app.billing.SetFlagRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SetFlagJob(
    private val repository: AppPreferences,
    private val flag: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, flag: Boolean, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, flag)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // Uses the same store and runWithBlock path as the other settings jobs.
        ViewUtilsCompat.runWithBlock(editor, SetFlagRequest(flag))
    }
}
