package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// Single preferences store for the whole process, created lazily by the shared delegate.
val Context.dataStore: DataStore<Preferences> by AppPreferences

/** The same store as a plain call, as the Java form `SettingsDataStore.getDataStore(context)` reads it. */
object SettingsDataStore {
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}
