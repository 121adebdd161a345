package billing

import androidx.datastore.preferences.core.MutablePreferences
import app.billing.AppPreferences

/** Edit block of BackgroundTask (ViewModelActions 4, the preview's tour): it has been shown ("previewIntro"). */
class PreferenceBlock : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.previewIntroKey] = true
    }
}

/** Edit block of BackgroundRefreshTask (ViewModelActions 5, the store settings' tour): it has been shown ("storeSettingsIntro"). */
class DefaultPreferenceBlock : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.storeSettingsIntroKey] = true
    }
}
