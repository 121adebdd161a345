/*
 * Handles the result of a Parse config fetch. On success it reads notice, rate, minimum-version,
 * price, sale-code and contact values, using 0 or "0" for missing keys. It then flags at most one
 * of three dialogs by comparing the fetched notice and rate numbers with the last seen ones passed
 * to the constructor. Every value is handed to the view model through coroutines on its
 * viewModelScope. On failure it only logs the exception message.
 */
package app.main

import app.billing.AppPreferences
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.sync.DelayedCacheTask
import app.sync.LaunchDataCoroutine
import app.sync.LaunchLoadCoroutine
import app.sync.LaunchSyncCoroutine
import app.sync.LaunchRefreshCoroutine
import app.sync.LaunchSearchCoroutine
import app.sync.LoadRangeCoroutine
import app.sync.RefreshCoroutine
import app.sync.ToggleCacheCoroutine
import app.sync.SaveCredentialsCoroutine
import app.util.isVersionNewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigFetchCallback(
    val lastNoticeNumber: Int,
    val rateEnabled: Boolean,
    val lastRateNumber: Int,
    val viewModel: OrderViewModel,
    val currentVersion: String?,
    val loggedInState: androidx.compose.runtime.State<Boolean>,
    val noticeMessageState: MutableState<String?>,
    val noticeNumberState: MutableState<Int>,
    val noticeShownState: MutableState<Boolean>,
    val rateDialogShown: MutableState<Boolean>,
    val updateDialogShown: MutableState<Boolean>
) : com.parse.ConfigCallback {
    /**
     * When e is null the config is dereferenced with !!, so a null config at that point throws
     * before any state changes.
     */
    override fun done(config: com.parse.ParseConfig?, e: com.parse.ParseException?) {
        if (e == null) {
            val msg = config!!.getString("notice_message")
            // toInt truncates, so a fetched 4.9 counts as 4; a notice_number of 0 never shows the
            // notice.
            val number = config.getNumber("notice_number")?.toInt() ?: 0
            val price12 = config.getNumber("price12")?.toInt() ?: 0
            val price3 = config.getNumber("price3")?.toInt() ?: 0
            val price1 = config.getNumber("price1")?.toInt() ?: 0
            val price6 = config.getNumber("price6")?.toInt() ?: 0
            val price12off = config.getNumber("price12off")?.toInt() ?: 0
            val price1off = config.getNumber("price1off")?.toInt() ?: 0
            val price3off = config.getNumber("price3off")?.toInt() ?: 0
            val price6off = config.getNumber("price6off")?.toInt() ?: 0
            val rate_number = config.getNumber("rate_number")?.toInt() ?: 0
            val minVersion  = config.getString("min_version") ?: "0"
            val saleCodes = config.getString("sale_codes") ?: "0"
            val priceandroid = config.getBoolean("always_on_off")
            val whatsApp = config.getBoolean("whatsapp_on")
            val watsappNumber = config.getString("watsapp_number") ?: "0"
            val telegramId = config.getString("telegram_id") ?: "0"
            val instaId = config.getString("insta_id") ?: "0"

            Log.v("MyApp", "notice_message: $msg")
            Log.v("MyApp", "notice_number: $number")
            Log.v("MyApp", "price12: $price12")
            Log.v("MyApp", "price3: $price3")
            Log.v("MyApp", "price6: $price6")
            Log.v("MyApp", "rate_number: $rate_number")
            Log.v("MyApp", "sale_codes: $saleCodes")

            // With lastNoticeNumber 3 and a logged-in user, a fetched 4 shows notice 4, while a
            // fetched 3 or 0 leaves the notice hidden.
            if (number > lastNoticeNumber && number != 0 && loggedInState.value) {
                noticeMessageState.value = msg
                noticeNumberState.value = number
                noticeShownState.value = true
            }

            // Needs the current notice to be already seen (number equals lastNoticeNumber), so it
            // never fires together with the notice dialog; for example, last notice 4, fetched 4,
            // lastRateNumber 1 and fetched rate 2 shows it.
            if (rateEnabled && number == lastNoticeNumber && rate_number != 0 && rate_number > lastRateNumber && loggedInState.value) {
                rateDialogShown.value = true


                // Captured before launching, so DelayedCacheTask gets the time the dialog was
                // flagged rather than the time the IO coroutine starts.
                val currentTimeMillis = System.currentTimeMillis()

                val appPreferences = AppPreferences(viewModel.getApplication())
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DelayedCacheTask(appPreferences, currentTimeMillis).run()
                }
                // The value built here is cast to a suspending CoroutineScope extension and run
                // with this launch's scope; a value of any other type throws ClassCastException
                // inside the coroutine.
                viewModel.viewModelScope.launch {
                    (LaunchDataCoroutine(rate_number, null, viewModel) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                }
            }

            // The !! makes a null currentVersion throw inside this log call, and it smart-casts
            // the property to non-null for the isVersionNewer calls below.
            Log.d("compareVersions", "compareVersions ${isVersionNewer(minVersion, currentVersion!!)} - $minVersion - $currentVersion")
            Log.d("DEBUG", "notice_number: $number")
            Log.d("DEBUG", "lastNoticeNumber: $lastNoticeNumber")
            Log.d("DEBUG", "rate_number: $rate_number")
            Log.d("DEBUG", "lastRateNumber: $lastRateNumber")
            Log.d("DEBUG", "loggedIn: ${loggedInState.value}")
            Log.d("DEBUG", "isHomeIntroDone: ${viewModel.isHomeIntroDone}")
            Log.d("DEBUG", "min_version: $minVersion")
            Log.d("DEBUG", "current_version: $currentVersion")
            Log.d("DEBUG", "isFirstVersionMoreRecent: ${isVersionNewer(minVersion, currentVersion)}")

            // Needs both numbers to equal the last seen ones, so this dialog excludes the notice
            // and rate dialogs; a missing min_version arrives as "0" and disables it whatever
            // isVersionNewer returns.
            if (
                number == lastNoticeNumber &&
                rate_number == lastRateNumber &&
                loggedInState.value &&
                isVersionNewer(minVersion, currentVersion) &&
                minVersion != "0"
            ) {
                updateDialogShown.value = true
            }

            // These launches run on every successful fetch, whichever dialog was flagged, each in
            // its own coroutine, so the view model receives the values in no guaranteed order.
            viewModel.viewModelScope.launch {
                (LoadRangeCoroutine(viewModel, price1, price1off, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (LaunchLoadCoroutine(viewModel, price3, price3off, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (LaunchSyncCoroutine(viewModel, price6, price6off, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (LaunchRefreshCoroutine(viewModel, price12, price12off, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (LaunchSearchCoroutine(viewModel, saleCodes, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (RefreshCoroutine(viewModel, priceandroid, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (ToggleCacheCoroutine(viewModel, whatsApp, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
            viewModel.viewModelScope.launch {
                (SaveCredentialsCoroutine(viewModel, watsappNumber, telegramId, instaId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
        } else {
            Log.v("welcomeMessage2", "welcomeMessage2 ${e.message}")
        }
    }
}
