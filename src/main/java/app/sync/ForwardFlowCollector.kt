/*
 * Collects the view model's syncStatus into a SyncStatusCollector holding the shared job reference
 * and this scope.
 */
package app.sync

import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.forwardSyncStatus(
    viewModel: OrderViewModel,
    syncJob: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>
) {
    viewModel.syncStatus.collect(SyncStatusCollector(syncJob, this, viewModel))
}
