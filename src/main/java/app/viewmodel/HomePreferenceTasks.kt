package app.viewmodel

import androidx.datastore.preferences.core.edit
import app.billing.AppPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The writes behind the home list's choices, launched on Dispatchers.IO by RefreshByCode,
// RefreshByRegion and RefreshByRegionFlag; the continuation argument of their callers is not read.

/** Saves the period of the home list ("selectedPeriod"). */
class RefreshByCodeTask(
    private val preferences: AppPreferences,
    private val period: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preferences.dataStore.edit { it[AppPreferences.selectedPeriodKey] = period }
    }
}

/** Saves the field the home list is grouped by ("selectedGroupOptionMain"). */
class RefreshByRegionTask(
    private val preferences: AppPreferences,
    private val groupOption: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preferences.dataStore.edit { it[AppPreferences.selectedGroupOptionKey] = groupOption }
    }
}

/** Saves the direction of the home list's groups ("groupAscendingMain"). */
class RefreshByRegionFlagTask(
    private val preferences: AppPreferences,
    private val ascending: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preferences.dataStore.edit { it[AppPreferences.groupAscendingKey] = ascending }
    }
}
