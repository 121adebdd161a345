package app.sync

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.AppPreferences
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

val liveData = MutableLiveData<Any>()

fun OrderViewModel.launchSync(timestampOfFetch: Long) {
    val context = getApplication<Application>()
    val prefs = AppPreferences(context)
    // Sync runs in viewModelScope, so it is cancelled when the view model is cleared.
    viewModelScope.launch(d2.L_2.b) { launchSyncCoroutine(prefs, timestampOfFetch) }
}
