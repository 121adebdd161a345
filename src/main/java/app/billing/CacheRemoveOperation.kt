package app.billing

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * Edit block of DeleteCacheTask: stores the sort option of the home list
 * ("selectedSortOptionMain"). The continuation argument of its callers is not read.
 */
class CacheRemoveOperation(private val key: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.selectedSortOptionKey] = key
    }
}
