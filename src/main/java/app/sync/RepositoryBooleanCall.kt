package app.sync

import app.billing.AppPreferences
import androidx.datastore.preferences.core.edit

/**
 * Sets the sync flag ("always_on_off" of the remote config); every other stored value stays
 * unchanged.
 */
private suspend fun AppPreferences.setStoreBoolean(b: Boolean) {
    dataStore.edit {
        it[AppPreferences.alwaysOffKey] = b
    }
}

/** setStoreBoolean as the launch block RefreshCoroutine starts (its continuation argument is left null). */
class RepositoryBooleanCall(
    private val preferences: AppPreferences,
    private val flag: Boolean,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = preferences.setStoreBoolean(flag)
}
