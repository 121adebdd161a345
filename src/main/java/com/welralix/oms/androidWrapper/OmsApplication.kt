package com.welralix.oms.androidWrapper

import A.h_2
import android.app.Application
import android.content.Context
import app.signup.A0_2
import app.billing.AppPreferences
import com.welralix.oms.R
import com.welralix.oms.reminderWorkerUtils.ReminderWorker
import com.parse.Parse
import app.util.A_2
import app.util.B_2
import app.util.s
import app.util.u
import app.utils.E_2
import app.utils.H_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n0.m_2
import java.util.concurrent.TimeUnit

class OmsApplication : Application(){

    // Periodic reminder every 3 days, first run delayed by 3 days
    private fun scheduleReminderWorker(context: Context) {
        val workManager = E_2.a0(context)
        val unit = TimeUnit.DAYS
        val builder = u(ReminderWorker::class.java, 1)
        val workSpec = builder.b
        // Three days is 259,200,000 ms, far above the 900000 and 300000 bounds checked below, so
        // none of these warnings fire.
        val toMillis = unit.toMillis(3L)
        val tag = m_2.x_3
        if (toMillis < 900000L) {
            s.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        val intervalMillis = B_2.o(toMillis, 900000L)
        val flexMillis = B_2.o(toMillis, 900000L)
        if (intervalMillis < 900000L) {
            s.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        workSpec.h = B_2.o(intervalMillis, 900000L)
        if (flexMillis < 300000L) {
            s.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
        }
        if (flexMillis > workSpec.h) {
            s.d().g(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis)
        }
        workSpec.i = B_2.t(flexMillis, 300000L, workSpec.h)
        builder.b.g = unit.toMillis(3L)
        // Rejects a delay that would overflow when added to the current time; three days is
        // nowhere near that.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        val request = builder.a() as A_2
        val operation = h_2(10)
        val updateTask = A0_2(request, workManager, operation)
        // Submitted through an executor rather than run inline here.
        workManager.d.a.execute(H_2(workManager, operation, updateTask, request))
    }

    override fun onCreate() {
        super.onCreate()

        val preferences = AppPreferences(this@OmsApplication)
        // Saved off the main thread; the scope is never cancelled and onCreate does not wait for
        // the write.
        CoroutineScope(Dispatchers.Default).launch {
            preferences.saveLastOpenedTime(System.currentTimeMillis())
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
