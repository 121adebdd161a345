package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.UpdateRangeAltRequest
import app.ui.compat.ViewUtilsCompat

internal class SaveRangeAltJob(
    private val repository: AppPreferences,
    private val from: Int,
    private val to: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, from: Int, to: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, from, to)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // Same inputs as SaveRangeJob, applied through UpdateRangeAltRequest, and not checked.
        ViewUtilsCompat.runWithBlock(editor, UpdateRangeAltRequest(from, to))
    }
}
