package app.details

import androidx.datastore.preferences.core.edit
import app.billing.AppPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Counts the order form's asks for the notification permission (NotificationPermissionRequest):
 * returns how many were made before ("notificationAskCount") and counts this one.
 */
class SheetEffectLambda(
    private val preferences: AppPreferences,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        var before = 0
        preferences.dataStore.edit {
            before = it[AppPreferences.notificationAskCountKey] ?: 0
            it[AppPreferences.notificationAskCountKey] = before + 1
        }
        return before
    }

    companion object {
        /** Runs [count] to its end on this thread (kotlinx.coroutines.runBlocking) and returns the number it read. */
        @JvmStatic
        fun runBlocking(context: kotlin.coroutines.CoroutineContext, count: SheetEffectLambda): Int =
            kotlinx.coroutines.runBlocking(context) { count.invoke(this) }
    }
}
