package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KProperty

/**
 * Holds the keys and read flows; most writes edit the shared dataStore directly.
 */
class AppPreferences(val context: Context) {

    /**
     * Declaring the delegate once here gives every caller the same "settings" store; DataStore
     * allows only one active instance per file.
     */
    companion object {

        /* ================= DATASTORE ================= */

        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

        // Lets `val Context.dataStore by AppPreferences` (SettingsDataStore.kt) hand out this same
        // store rather than open a second one on the file.
        operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = thisRef.dataStore

        /* ================= KEYS ================= */

        val lastOpenedTimeKey = longPreferencesKey("lastOpenedTime")
        /**
         * Saved data is found by the quoted string, not the Kotlin name; changing a string leaves
         * earlier values unread.
         */
        val askForPermissionsKey = booleanPreferencesKey("askForPremissions2")
        val sortAscendingKey = booleanPreferencesKey("sortAscendingMain")
        val groupAscendingKey = booleanPreferencesKey("groupAscendingMain")
        val selectedGroupOptionKey = stringPreferencesKey("selectedGroupOptionMain")
        val selectedSortOptionKey = stringPreferencesKey("selectedSortOptionMain")
        val selectedPeriodKey = stringPreferencesKey("selectedPeriod")
        val selectedGroupValueKey = stringPreferencesKey("selectedGroupValue")

        val darkKey = booleanPreferencesKey("dark")
        val calenderKey = stringPreferencesKey("calender")
        val lastFetchKey = longPreferencesKey("lastFetch")
        val languageKey = stringPreferencesKey("language")
        val messageKey = booleanPreferencesKey("message")

        val isLoggedKey = booleanPreferencesKey("isLogged")
        val accessTokenKey = stringPreferencesKey("accessToken")
        val loggedNameKey = stringPreferencesKey("loggedName")
        val loggedEmailKey = stringPreferencesKey("loggedEmail")
        val loggedUsernameKey = stringPreferencesKey("loggedUsername")
        val loggedPasswordKey = stringPreferencesKey("loggedPassword")

        val homeIntroKey = booleanPreferencesKey("homeIntro")
        val firstIntroKey = booleanPreferencesKey("firstIntro")
        val drawerIntroKey = booleanPreferencesKey("drawerIntro")
        val previewIntroKey = booleanPreferencesKey("previewIntro")
        val storeSettingsIntroKey = booleanPreferencesKey("storeSettingsIntro")

        val noticeNumberKey = intPreferencesKey("notice_number")
        val rateNumberKey = intPreferencesKey("rate_number")

        val price1Key = intPreferencesKey("price1")
        val price3Key = intPreferencesKey("price3")
        val price6Key = intPreferencesKey("price6")
        val price12Key = intPreferencesKey("price12")

        val price12GoogleKey = stringPreferencesKey("price12Google")
        val alwaysOffKey = booleanPreferencesKey("alwaysOff")
        val whatsappOnKey = booleanPreferencesKey("whatsappOn")
        val whatsappNumberKey = stringPreferencesKey("whatsappNumber")
        val telegramIdKey = stringPreferencesKey("telegramId")
        val instaIdKey = stringPreferencesKey("instaId")

        val logoChangedKey = booleanPreferencesKey("logoChanged")
        val stampChangedKey = booleanPreferencesKey("stampChanged")
        val signatureChangedKey = booleanPreferencesKey("signatureChanged")

        val price1offKey = intPreferencesKey("price1off")
        val price3offKey = intPreferencesKey("price3off")
        val price6offKey = intPreferencesKey("price6off")
        val price12offKey = intPreferencesKey("price12off")
        val noticeMessageKey = stringPreferencesKey("noticeMessage")
        val saleCodesKey = stringPreferencesKey("saleCodes")
        val subscriptionEndDateKey = longPreferencesKey("subscriptionEndDate")
        val lastRateKey = longPreferencesKey("lastRate")
        val apiResponseTimeKey = longPreferencesKey("APIResponseTime")
        val orderLastUpdateTimeKey = longPreferencesKey("orderLastUpdateTime")
        // How many times the order form has opened to ask for the notification permission.
        val notificationAskCountKey = intPreferencesKey("notificationAskCount")
    }

    val dataStore: DataStore<Preferences> get() = context.dataStore

    /* ================= FLOWS ================= */

    val secondaryFlow: Flow<Boolean?> get() = context.dataStore.data.map { preferences ->
        preferences[askForPermissionsKey]
    }
    /**
     * Each getter builds a new mapped flow per access, and each emits again whenever any key in
     * the store changes.
     */
    val tertiaryFlow: Flow<Boolean> get() = context.dataStore.data.map { preferences ->
        preferences[sortAscendingKey] ?: false
    }
    /**
     * This default and the ones for period and language also appear in DefaultValueCollector;
     * change both together.
     */
    val quaternaryFlow: Flow<String> get() = context.dataStore.data.map { preferences ->
        preferences[selectedGroupValueKey] ?: "all"
    }
    val quinaryFlow: Flow<Boolean> get() = context.dataStore.data.map { preferences ->
        preferences[messageKey] ?: false
    }
    /**
     * Emits null while no sale codes are stored; no default is applied.
     */
    val senaryFlow: Flow<String?> get() = context.dataStore.data.map { preferences ->
        preferences[saleCodesKey]
    }

    val septenaryFlow: Flow<String> get() = context.dataStore.data.map { preferences ->
        preferences[selectedPeriodKey] ?: "period_day"
    }

    val octonaryFlow: Flow<String> get() = context.dataStore.data.map { preferences ->
        preferences[languageKey] ?: "Persian"
    }

    /** The signed-in user's name as login stores it: a new payment's creator and the one compared with a payment's; empty until stored. */
    val role: Flow<String> get() = context.dataStore.data.map { preferences -> preferences[loggedUsernameKey] ?: "" }
    val creator: Flow<String> get() = role

    /* Server notices and update checks, as the main screen reads them once on start. */
    fun getServerMsgCode(): Flow<Int> = context.dataStore.data.map { preferences -> preferences[noticeNumberKey] ?: 0 }
    fun getServerInfoMessageCode(): Flow<String> = context.dataStore.data.map { preferences -> preferences[noticeMessageKey] ?: "" }
    // The main screen passes this on as its "features seen" flag: the intro shows until it is set.
    fun getForceUpdate(): Flow<Boolean> = context.dataStore.data.map { preferences -> preferences[firstIntroKey] ?: false }
    fun getLastRefreshTime(): Flow<Long> = context.dataStore.data.map { preferences -> preferences[lastFetchKey] ?: 0L }
    fun getAPIResponseTimeFlow(): Flow<Long> = context.dataStore.data.map { preferences -> preferences[apiResponseTimeKey] ?: 0L }
    fun getOrderLastUpdateTimeFlow(): Flow<Long> = context.dataStore.data.map { preferences -> preferences[orderLastUpdateTimeKey] ?: 0L }
    // The dark theme chosen on the Settings screen ("dark"); AppStateCollector hands it to StateCollector 2.
    fun getPrimaryFlow(): Flow<Boolean> = context.dataStore.data.map { preferences -> preferences[darkKey] ?: false }

    /* ================= SETTINGS ================= */

    /** Stores the theme chosen on the Settings screen: dark when [dark]. */
    suspend fun saveDarkTheme(dark: Boolean) {
        context.dataStore.edit { preferences -> preferences[darkKey] = dark }
    }

    /**
     * Stores the calendar chosen on the Settings screen under the keys it lists: "Facalender" (the
     * Persian calendar, the default readers assume) when [persian], else "Encalender".
     */
    suspend fun saveCalendar(persian: Boolean) {
        context.dataStore.edit { preferences -> preferences[calenderKey] = if (persian) "Facalender" else "Encalender" }
    }

    /* ================= HIDDEN VALUES ================= */

    // The Settings screen reads four starting values (support id, language, calendar, theme) as
    // encrypted text with its IV through decrypt. The code hides them and they stay hidden: no
    // encrypted value, no key and no plain text is here, so each is null.
    val appRateCardToken: String? = null
    val appRateCardIv: String? = null
    val selectedLanguage: String? = null
    val ivLanguage: String? = null
    val selectedCalendar: String? = null
    val ivCalendar: String? = null
    val selectedTheme: String? = null
    val ivTheme: String? = null

    /** Decodes nothing (there is no key): every value comes back as empty text. */
    fun decrypt(value: String?, iv: String?): String = ""

}
