package app.sync

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.AppPreferences
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

/**
 * Starts a sync with the server, and keeps the last download and the time it was fetched at: the
 * next sync downloads the changes since that time (0 downloads everything).
 */
object SyncLauncher {

    /** The data of the last download (an AllData). */
    val liveData = MutableLiveData<Any>()

    /**
     * Stores [timestampOfFetch] as the last fetch time (0 asks the next download for everything)
     * and starts the two-way sync (store roles, upload of unsynced rows, then the download since
     * that time; SyncStatusCollector) unless one is running: dataSyncSince calls this at the end of
     * a download to stamp it, while its sync is still running, so it starts no other.
     */
    fun launchSync(viewModel: OrderViewModel, timestampOfFetch: Long) {
        val context = viewModel.getApplication<Application>()
        val prefs = AppPreferences(context)
        // The write runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { launchSyncCoroutine(prefs, timestampOfFetch) }
        app.util.AppHelpers.closeOrEmpty(viewModel)
    }
}

/** Writes the last fetch time ("lastFetch") to the preferences. */
suspend fun launchSyncCoroutine(prefs: AppPreferences, timestampOfFetch: Long) {
    prefs.dataStore.edit { it[AppPreferences.lastFetchKey] = timestampOfFetch }
}
