/*
 * Handles the reply to one Parse save. done picks a branch by mode; on success, modes 0 to 8 start
 * a coroutine in viewModelScope on Dispatchers.IO that receives the view model and the saved item,
 * with one coroutine class per mode. The file-private launch turns those coroutine objects into
 * launch blocks and ignores its start and mask arguments. The state shared with other code is
 * CachedLists.refreshSignal for modes 0 to 8, and Counters.refreshTrigger plus syncStatus for any
 * other mode. The caller must pass an item of the type that the chosen mode casts to.
 */
package app.sync

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.core.CommonUtils
import app.customer.CustomerData
import app.db.storedata.StepsDataForOrder
import app.employee.EmployeeData
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.order.OrderData
import app.order2.ProductOrderData
import app.product.ProductData
import app.steps.StepsData
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.SaveCallback
import kotlinx.coroutines.launch as launchIn

/**
 * SaveCallback for one synced item. Depending on `mode` it launches the local
 * update for the saved item (Product/Employee/Customer/Payment/OrderStep/
 * ProductOrder/Step/Order/Store) and counts the finished save. An order save
 * rejected with code 209 logs the user out. The default mode counts created
 * roles, or sets FINISHED when the save failed.
 */
class SyncSaveCallback(
    private val viewModel: OrderViewModel,
    private val item: Any?,
    private val mode: Int
) : SaveCallback {
    /**
     * Parse calls done once per save, with e null on success. Modes 0 to 8 always add one to
     * refreshSignal, even on failure, so it counts answered saves rather than successful ones.
     */
    override fun done(e: ParseException?) {
        // Each numbered branch casts item to one model type. A null or mismatched item makes the
        // cast throw before refreshSignal is raised, so that save is then never counted.
        when (mode) {
            0 -> {
                if (e == null) {
                    // The coroutine runs on Dispatchers.IO inside viewModelScope, so the local
                    // update is cancelled if the view model is cleared first. done returns without
                    // waiting for it.
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearProductTimestampCoroutine(
                            viewModel,
                            item as ProductData
                        ),
                        2
                    )
                    // Only modes 0, 2 and 5 log, and all three use one shared tag, so the log line
                    // alone does not show which mode answered.
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp ok")
                } else {
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp not ok $e")
                }
                // The count is raised right after launch is called, not when the coroutine ends,
                // so refreshSignal can run ahead of the local updates.
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            1 -> {
                // Mode 1 logs nothing; a failed save only raises refreshSignal.
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearEmployeeTimestampCoroutine(
                            viewModel,
                            item as EmployeeData
                        ),
                        2
                    )
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            2 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearCustomerTimestampCoroutine(
                            viewModel,
                            item as CustomerData
                        ),
                        2
                    )
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp ok")
                } else {
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp not ok $e")
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            3 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearPaymentTimestampCoroutine(
                            viewModel,
                            item as PaymentRecord
                        ),
                        2
                    )
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            4 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        UpdateOrderStepsCoroutine(
                            viewModel,
                            item as StepsDataForOrder
                        ),
                        2
                    )
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            5 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearProductOrderTimestampCoroutine(
                            viewModel,
                            item as ProductOrderData
                        ),
                        2
                    )
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp ok")
                } else {
                    Log.v("PPPPPPP MyViewModel.savePayments", "ppppp not ok $e")
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            6 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        UpdateStepsCoroutine(
                            viewModel,
                            item as StepsData
                        ),
                        2
                    )
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            7 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        ClearDataTimestampCoroutine(
                            viewModel,
                            item as OrderData
                        ),
                        2
                    )
                } else if (e.code == 209) {
                    ParseUser.getCurrentUser()
                    // logOut clears Parse's current user before clearSession runs on the view
                    // model. Any other error code in mode 7 is neither logged nor acted on; it is
                    // only counted.
                    ParseUser.logOut()
                    CommonUtils.clearSession(viewModel)
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            8 -> {
                if (e == null) {
                    launch(
                        viewModel.viewModelScope,
                        kotlinx.coroutines.Dispatchers.IO,
                        0,
                        UpdateStoreCoroutine(
                            viewModel,
                            item as StoreData
                        ),
                        2
                    )
                }
                CachedLists.refreshSignal.value = CachedLists.refreshSignal.value + 1
            }
            else -> {
                // The default mode does not touch refreshSignal. It advances Counters.refreshTrigger on
                // success and ends the run with FINISHED on failure.
                if (e == null) {
                    // This counter is raised only on success, and nothing in this file reads it; a
                    // failure leaves it unchanged.
                    Counters.refreshTrigger.value = Counters.refreshTrigger.value + 1
                } else {
                    viewModel.syncStatus.value = OrderState.FINISHED
                    Log.v("getAllDataSince", "Admin role creation failed")
                    // This branch prints item, not e, cast to ParseException?. A null item prints
                    // "null", and an item of any other non-null type makes the cast throw.
                    Log.v("getAllDataSince", (item as ParseException?).toString())
                }
            }
        }
    }
}

// The launch form this file is written in: (scope, context, start 0 = default, block, mask 2 =
// default start); the blocks are the mark-synced coroutines.
@Suppress("UNCHECKED_CAST")
private fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext, start: Int, block: Any, mask: Int) =
    scope.launchIn(context, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
