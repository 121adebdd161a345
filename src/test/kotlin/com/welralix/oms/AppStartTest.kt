/*
 * Checks under Robolectric that starting the application stores the time it was opened and
 * enqueues one periodic reminder work, and that ReminderWorker posts a notification only in the
 * cases these tests expect. Both tests share the Robolectric Application and an AppPreferences
 * built over it. runReminder first waits for the application's own write of the opened time, then
 * overwrites that time. It also fakes the process importance in the shadow ActivityManager, grants
 * the notification permission and calls the worker's doWork directly. It returns how many
 * notifications the shadow NotificationManager holds.
 */
package com.welralix.oms

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.billing.AppPreferences
import app.billing.AppPreferences.Companion.dataStore
import com.welralix.oms.androidWrapper.OmsApplication
import com.welralix.oms.reminderWorkerUtils.ReminderWorker
import com.welralix.oms.reminderWorkerUtils.readLastOpenedTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = AppPreferences(app)

    @Test
    fun applicationStoresOpenedTimeAndSchedulesReminder() {
        // Proves the manifest's application class was the one Robolectric created.
        assertTrue(app is OmsApplication)
        // The write runs in the background; wait for it.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms while the stored time is still 0 (taken as not yet written), for at
        // most 10 s; on timeout it falls through to the assertion below.
        while (runBlocking { readLastOpenedTime(preferences) } == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val stored = runBlocking { readLastOpenedTime(preferences) }
        // The stamp must lie within the last minute: a stamp 30 s old gives 30_000, inside
        // 0..60_000, while a stamp in the future gives a negative difference and fails.
        assertTrue(System.currentTimeMillis() - stored in 0..60_000)

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReminderWork").get()
        // Exactly one entry under the unique name "ReminderWork" means the reminder was enqueued
        // once, not twice.
        assertEquals(1, work.size)
        assertEquals(TimeUnit.DAYS.toMillis(3), work[0].periodicityInfo!!.repeatIntervalMillis)
        // The work repeats every 3 days and its first run is held back by the same 3 days.
        assertEquals(TimeUnit.DAYS.toMillis(3), work[0].initialDelayMillis)
    }

    private fun runReminder(lastOpenedAgoMillis: Long, importance: Int): Int {
        // The application's own background write of the opened time lands first, not over ours.
        val deadline = System.currentTimeMillis() + 10_000
        // Without this wait the application's background write could land after the edit below and
        // replace the test's timestamp.
        while (runBlocking { readLastOpenedTime(preferences) } == 0L && System.currentTimeMillis() < deadline) Thread.sleep(20)
        runBlocking {
            app.dataStore.edit { it[AppPreferences.lastOpenedTimeKey] = System.currentTimeMillis() - lastOpenedAgoMillis }
        }
        // The only listed process is this package's, so its importance alone decides whether the
        // app counts as in the background.
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply { this.importance = importance }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // doWork is called directly, so WorkManager's scheduling and delay play no part.
        val result = runBlocking { TestListenableWorkerBuilder<ReminderWorker>(app).build().doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        // The shadow keeps every notification posted so far in this test, so the count is
        // cumulative.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size
    }

    @Test
    fun reminderPostsAfterTwoIdleDaysInBackground() {
        // 49 hours idle is past 48 hours, and a cached process is not in the foreground, so one
        // notification is expected.
        assertEquals(1, runReminder(TimeUnit.HOURS.toMillis(49), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED))
    }

    @Test
    fun reminderStaysQuietWhenRecentOrInForeground() {
        // Both calls run in one test, which is sound only because the first call posts nothing and
        // leaves the cumulative count at 0 for the second.
        assertEquals(0, runReminder(TimeUnit.HOURS.toMillis(47), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED))
        assertEquals(0, runReminder(TimeUnit.HOURS.toMillis(49), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND))
    }
}
