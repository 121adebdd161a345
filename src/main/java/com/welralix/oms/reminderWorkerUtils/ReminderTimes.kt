package com.welralix.oms.reminderWorkerUtils

import app.billing.AppPreferences
import app.billing.AppPreferences.Companion.dataStore
import app.session.LastOpenedTimeSaver
import kotlinx.coroutines.flow.first

/** The last time the app was opened, in wall-clock milliseconds; 0 when it was never stored. */
suspend fun readLastOpenedTime(preferences: AppPreferences): Long =
    preferences.context.dataStore.data.first()[AppPreferences.lastOpenedTimeKey] ?: 0L

/** Stores now as the last-opened time, so the next reminder waits another two days. */
suspend fun storeCurrentTime(preferences: AppPreferences) {
    LastOpenedTimeSaver(preferences).save()
}
