package app.sync

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing.AllData
import app.billing.AppConstants
import app.util.AppHelpers
import app.viewmodel.FlowCollectContinuation
import app.viewmodel.ObserveAltFlowContinuation
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Runs each stage of the two-way sync as the view model's syncStatus reaches it:
 * ROLE makes sure the signed-in user is in the admin role ("A" + storeId) of every store and that
 * the employee role ("E" + storeId) exists (RoleLookupCallback; StateCollector 1 moves on to SEND
 * once all 2 x stores answers are in), SEND uploads the unsynced rows of the nine tables
 * (SyncAllDataTask; StateCollector 0 moves on to GET once every save has answered) and GET
 * downloads the changes since the last sync into Room (dataSyncSince, which ends in FINISHED).
 */
class SyncStatusCollector(
    private val syncJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
) : FlowCollector<OrderState> {

    override suspend fun emit(value: OrderState) {
        syncJob.element = when (value) {
            OrderState.ROLE -> scope.launch { roles() }
            OrderState.SEND -> scope.launch { upload() }
            OrderState.GET -> scope.launch { download() }
            OrderState.FINISHED -> null
        }
    }

    private suspend fun roles() {
        val user = ParseUser.getCurrentUser()
        // A sync needs a signed-in user and a network; without them it ends at once.
        if (user == null || !AppConstants.isNetworkAvailable(viewModel.getApplication<Application>())) {
            viewModel.syncStatus.value = OrderState.FINISHED
            return
        }
        val stores = viewModel.database.myStoreDao().getStoreList().first()
        Counters.counter = stores.size * 2
        Counters.refreshTrigger.value = 0
        if (stores.isEmpty()) {
            // Setting the trigger to 0 above may already have moved StateCollector 1 on to SEND.
            viewModel.syncStatus.compareAndSet(OrderState.ROLE, OrderState.SEND)
            return
        }
        for (store in stores) {
            val query = ParseQuery.getQuery<ParseObject>("_Role")
            query.whereEqualTo("name", "A" + store.id)
            query.getFirstInBackground(RoleLookupCallback(user, "A" + store.id, "E" + store.id, viewModel))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun upload() {
        val context = viewModel.getApplication<Application>()
        if (!AppConstants.isNetworkAvailable(context) || !viewModel.connectivity.connected.value) {
            viewModel.syncStatus.value = OrderState.FINISHED
            return
        }
        // The unsynced rows as the Unsynced*Flow jobs last read them (StateCollector 6-12).
        val data = AllData(
            (viewModel.cartItemsLive.value ?: emptyList<Any>()) as List<app.order.OrderData>,
            viewModel.storeInfoHomeFlow.value,
            (viewModel.favoriteItemsLive.value ?: emptyList<Any>()) as List<app.model.orders.PaymentRecord>,
            (viewModel.archivedItemsLive.value ?: emptyList<Any>()) as List<app.steps.StepsData>,
            (viewModel.draftItemsLive.value ?: emptyList<Any>()) as List<app.db.storedata.StepsDataForOrder>,
            viewModel.employeeInfoHomeFlow.value,
            (viewModel.historyItemsLive.value ?: emptyList<Any>()) as List<app.product.ProductData>,
            (viewModel.pendingItemsLive.value ?: emptyList<Any>()) as List<app.order2.ProductOrderData>,
            (viewModel.completedItemsLive.value ?: emptyList<Any>()) as List<app.customer.CustomerData>,
        )
        val total = data.orderData.size + data.storeData.size + data.paymentData.size + data.stepData.size +
            data.stepOrderData.size + data.employeeData.size + data.productData.size +
            data.productOrderData.size + data.customerData.size
        if (total == 0) {
            viewModel.syncStatus.value = OrderState.GET
            return
        }
        SyncAllDataTask(context, viewModel, 1, data).run()
    }

    private suspend fun download() {
        try {
            viewModel.dataSyncSince(viewModel.preferences.getLastRefreshTime().first())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.v("getAllDataSince", "download failed: $e")
            viewModel.syncStatus.value = OrderState.FINISHED
        }
    }
}

/**
 * The network as the sync sees it: connected follows the default network, and when it comes back
 * with a user signed in a sync starts.
 */
class SyncConnectivity(application: Application, private val viewModel: OrderViewModel) {
    val connected = MutableStateFlow(AppConstants.isNetworkAvailable(application))

    init {
        val manager = application.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connected.value = true
                viewModel.viewModelScope.launch {
                    if (ParseUser.getCurrentUser() != null) AppHelpers.closeOrEmpty(viewModel)
                }
            }

            override fun onLost(network: Network) {
                connected.value = false
            }
        }
        manager?.registerDefaultNetworkCallback(callback)
        viewModel.viewModelScope.coroutineContext[Job]?.invokeOnCompletion {
            manager?.unregisterNetworkCallback(callback)
        }
    }
}

/**
 * Started with the view model: the stage runner, the watchers of unsynced rows and the two answer
 * counters that move the stages on.
 */
fun startSyncJobs(viewModel: OrderViewModel) {
    val scope = viewModel.viewModelScope
    viewModel.connectivity
    scope.launch { forwardSyncStatus(viewModel, Ref.ObjectRef()) }
    @Suppress("UNCHECKED_CAST")
    scope.launch(block = SyncAllTablesCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    scope.launch { FlowCollectContinuation(viewModel).run() }
    scope.launch { ObserveAltFlowContinuation(viewModel).run() }
}
