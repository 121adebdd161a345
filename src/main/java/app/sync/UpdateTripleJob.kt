/*
 * Writes three strings to the settings data store: run gets the store from the preferences'
 * context and hands it, with an UpdateTripleRequest, to ViewUtilsCompat.runWithBlock. The class is
 * itself a suspend function of a CoroutineScope, so it can serve as a launch block; invoke ignores
 * the scope.
 */
package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.UpdateTripleRequest
import app.ui.compat.ViewUtilsCompat

internal class UpdateTripleJob(
    private val repository: AppPreferences,
    private val first: String,
    private val second: String,
    private val third: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, first: String, second: String, third: String, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, first, second, third)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        ViewUtilsCompat.runWithBlock(editor, UpdateTripleRequest(first, second, third))
    }
}
