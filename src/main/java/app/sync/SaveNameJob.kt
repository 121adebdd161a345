package app.sync

import app.billing.AppPreferences
import app.billing.SaveNameRequest
import app.billing.SettingsDataStore
import app.ui.compat.ViewUtilsCompat

internal class SaveNameJob(
    private val repository: AppPreferences,
    private val name: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, name: String, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, name)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // The name is written as given, and empty strings are not rejected here.
        ViewUtilsCompat.runWithBlock(editor, SaveNameRequest(name))
    }
}
