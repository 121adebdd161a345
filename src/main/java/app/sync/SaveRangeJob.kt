package app.sync

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import app.billing.UpdateRangeRequest
import app.ui.compat.ViewUtilsCompat

internal class SaveRangeJob(
    private val repository: AppPreferences,
    private val from: Int,
    private val to: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Started as a launch block by the Java coroutines, which pass a continuation they leave null.
    constructor(repository: AppPreferences, from: Int, to: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, from, to)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val editor = SettingsDataStore.getDataStore(repository.context)
        // from and to are passed unchanged, with no ordering or range check here.
        ViewUtilsCompat.runWithBlock(editor, UpdateRangeRequest(from, to))
    }
}
