package app.billing

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

// Edit blocks of the preference tasks in app.viewmodel (each run through ViewUtilsCompat.runWithBlock).
// The continuation argument of their callers is not read.

/** Edit block of ApplyFlagTask: stores the direction of the home groups ("groupAscendingMain"), as FlagPreferenceBlock does the orders'. */
class CacheFlagOperation(private val enable: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.groupAscendingKey] = enable
    }
}

/** Edit block of ClearCacheTask: stores the group option of the home list ("selectedGroupOptionMain"), as CacheRemoveOperation does the sort option. */
class CacheKeyOperation(private val key: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.selectedGroupOptionKey] = key
    }
}

/** Edit block of ClearAllTask (ViewModelActions 1): the home tour has been shown ("homeIntro"). */
class CacheClearOperation(completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.homeIntroKey] = true
    }
}

/** Edit block of ResetDataTask (ViewModelActions 2): the drawer tour has been shown ("drawerIntro"). */
class CacheResetOperation(completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.drawerIntroKey] = true
    }
}

/** Edit block of ClearDataTask (ViewModelActions 3, which turns a page): the first-run intro has been shown ("firstIntro"). */
class CacheDeleteOperation(completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.firstIntroKey] = true
    }
}

/** Edit block of RunAccountNameLambda: stores the signed-in account's name ("loggedName"). */
class SetAccountNameBlock(private val name: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.loggedNameKey] = name
    }
}

/** Edit block of RunStoreNameLambda: stores the app's language ("language", read with the default "Persian"). */
class SetStoreNameBlock(private val name: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.languageKey] = name
    }
}

/** Edit block of RunStoreScopeFlagLambda: whether to ask for the permissions again ("askForPremissions2"). */
class SetFlagBlock(private val flag: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.askForPermissionsKey] = flag
    }
}

/** Edit block of RunStoreScopeLambda: stores the "message" flag. */
class SetScopeFlagBlock(private val flag: Boolean, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.messageKey] = flag
    }
}
