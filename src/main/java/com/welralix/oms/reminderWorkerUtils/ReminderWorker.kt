/*
 * Posts a reminder notification from a WorkManager job when the time read by readLastOpenedTime is
 * more than two days old. It returns early if a process of this package is in the foreground.
 * Otherwise it reads that time through AppPreferences and compares it with the clock. Past the
 * threshold, it launches storeCurrentTime and posts a notification that opens MainActivity. Every
 * path returns Result.success, so WorkManager never retries a run.
 */
package com.welralix.oms.reminderWorkerUtils

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import app.billing.AppConstants
import app.billing.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale
import java.util.concurrent.TimeUnit

class ReminderWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Check if app is in foreground
        val context = applicationContext
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This list can be null; then the check is skipped and the worker carries on as if the app
        // were in the background.
        val runningAppProcesses = activityManager.runningAppProcesses

        // If app is in foreground, don't show the notification
        if (runningAppProcesses != null) {
            for (processInfo in runningAppProcesses) {
                // Only this package's own process at IMPORTANCE_FOREGROUND counts; another app in
                // front, or this app at a lower importance, does not stop the reminder.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName == context.packageName
                ) {
                    Log.d("ReminderWorker", "App is in foreground, skipping notification")
                    return Result.success()
                }
            }

        }

        // If we reach here, app is not in foreground, proceed with notification
        val appPref = AppPreferences(context)
        // The read completes before doWork goes on, since the comparison below needs its value.
        val lastOpenedTime = runBlocking {
            readLastOpenedTime(appPref)
        }

        val now = System.currentTimeMillis()
        val twoDaysInMillis = TimeUnit.DAYS.toMillis(2)
        Log.e("doWork1","++++++++++")


        val locale = Locale("fa", "IR")
        val config = context.resources.configuration
        val localeConfig = Configuration(config).apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }

        val localizedContext = context.createConfigurationContext(localeConfig)


        // The comparison is strict: a gap of exactly two days (172,800,000 ms) posts nothing,
        // while 49 hours (176,400,000 ms) does.
        if (now - lastOpenedTime > twoDaysInMillis) {
            Log.e("doWork2","++++++++++")

            // Store the current time in background, not blocking UI
            val currentPref = AppPreferences(context)
            // The store is not awaited, so doWork may return before it ends.
            CoroutineScope(Dispatchers.Default).launch {
                storeCurrentTime(currentPref)
            }
            // Create notification channel if needed
            val name = "Reminder Channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channelId = "reminder_channel"
            // Registering an id that already exists adds no second channel, so one channel remains
            // however many runs reach this.
            val channel = NotificationChannel(channelId, name, importance)

            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(channel)

            // Create an intent to open the app from the notification
            val openAppIntent = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops
                // activities already in that task so MainActivity opens at its root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent
            // across runs; FLAG_IMMUTABLE keeps other apps from filling in the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                openAppIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.small_reminder_noti)
                .setContentTitle(AppConstants.reminderTitle)
                .setContentText(AppConstants.managePrompt)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent) // Set the intent to open the app
                .setAutoCancel(true) // Dismiss the notification when clicked

            with(notificationManager) {
                // Without this permission granted nothing is posted, and the run still ends in
                // success.
                if (ContextCompat.checkSelfPermission(
                        context, android.Manifest.permission.POST_NOTIFICATIONS
                    ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 1 makes a new reminder replace one still shown rather than add
                    // another.
                    notify(1, builder.build())
                }
            }
        }

        return Result.success()
    }
}
