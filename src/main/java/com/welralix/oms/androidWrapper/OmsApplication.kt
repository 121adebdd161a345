package com.welralix.oms.androidWrapper

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.billing.AppPreferences
import app.session.LastOpenedTimeSaver
import com.welralix.oms.R
import com.welralix.oms.reminderWorkerUtils.ReminderWorker
import com.parse.Parse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class OmsApplication : Application(), Configuration.Provider {

    // WorkManager starts on first use with this configuration rather than from a startup provider,
    // so scheduling below works even before any provider has run.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    // Periodic reminder every 3 days, first run delayed by 3 days
    private fun scheduleReminderWorker(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val unit = TimeUnit.DAYS
        // The builder raises an interval below 900000 ms and a flex below 300000 ms to those
        // bounds; three days (259,200,000 ms) is far above both.
        val request = PeriodicWorkRequest.Builder(ReminderWorker::class.java, 3L, unit)
            .setInitialDelay(3L, unit)
            .build()
        // An existing "ReminderWork" is updated in place rather than enqueued a second time.
        workManager.enqueueUniquePeriodicWork("ReminderWork", ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    override fun onCreate() {
        super.onCreate()

        val preferences = AppPreferences(this@OmsApplication)
        // Saved off the main thread; the scope is never cancelled and onCreate does not wait for
        // the write.
        CoroutineScope(Dispatchers.Default).launch {
            LastOpenedTimeSaver(preferences).save()
        }

        scheduleReminderWorker(this)
        // Application.onCreate runs before any activity's onCreate, so Parse is set up before
        // MainActivity touches ParseInstallation.
        Parse.initialize(
            Parse.Configuration.Builder(applicationContext)
                .server(getString(R.string.back4app_server_url))
                .clientKey(getString(R.string.back4app_client_id))
                .applicationId(getString(R.string.back4app_app_id))
                .build()
        )

    }
}
