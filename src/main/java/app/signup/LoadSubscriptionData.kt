/*
 * Reads the stored subscription end date once and returns true when it is later than the current
 * time; a missing date counts as zero, giving false.
 */
package app.signup

import app.billing.AppPreferences
import app.billing.SettingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LoadSubscriptionData(context: AppPreferences): Any? {
    val isFlow: Flow<Boolean> = SettingsDataStore.getDataStore(context.context).data.map {
        (it[AppPreferences.subscriptionEndDateKey] ?: 0L) > System.currentTimeMillis()
    }
    return isFlow.first()

}
