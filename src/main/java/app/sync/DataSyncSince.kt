/*
 * Fetches all tables changed since a given time on the IO dispatcher, publishes the result through
 * SyncLauncher.liveData and writes each list into its Room DAO with an update transaction. A
 * pending restructureClick turns the call into a full sync from 0; otherwise the window opens one
 * minute early. If a call that asked for everything (since 0) gets no store back and a user is
 * logged in, a default store is seeded in the background. Finally it schedules the next sync, sets
 * syncStatus to FINISHED and raises dataSyncFinished.
 */
package app.sync

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import app.viewmodel.SampleOrderSeeder
import app.viewmodel.syncIdFlowFunction
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun OrderViewModel.dataSyncSince(since: Long) {

    // Working copy; since itself stays untouched, so the seeding check below sees the caller's
    // value.
    var sinceTime = since
    // Read before any DAO write; a null id becomes "0".
    val lastStoreSyncId = getLastIdFlow.value ?: "0"

    // A restructure request forces a full fetch from 0 and is cleared, so only one call is
    // affected.
    if (restructureClick.value == true) {
        Log.v("&&&&&&&&&", "restructureClick.value true")
        restructureClick.value = false
        sinceTime = 0
    }

    // Fetch with a one-minute overlap before the last sync time
    if (sinceTime != 0L)
        // For example, 1,000,000 becomes 940,000; a full fetch from 0 is left alone, so the time
        // never goes negative.
        sinceTime -= 60000

    val allDataFlow = withContext(Dispatchers.IO) {
        getAllDataSince(sinceTime).getAllDataSinceDispatch()
    }

    SyncLauncher.liveData.value = allDataFlow

    database.myDataDao()
        .runInUpdateTransaction(allDataFlow.orderData)
    database.myStoreDao()
        .runInUpdateTransactionStore(allDataFlow.storeData)
    // Runs on its own and is not awaited, using the id read before this fetch.
    viewModelScope.launch(Dispatchers.IO) {
        syncIdFlowFunction(lastStoreSyncId)
    }
    database.myPaymentDao()
        .runInUpdateTransactionPayment(allDataFlow.paymentData)
    database.myStepsDao()
        .runInUpdateTransactionSteps(allDataFlow.stepData)
    database.myStepsForOrdersDao()
        .runInUpdateTransactionStepOrder(allDataFlow.stepOrderData)
    database.myEmployeeDao()
        .runInUpdateTransactionEmployee(allDataFlow.employeeData)
    database.myProductsDao()
        .runInUpdateTransactionProduct(allDataFlow.productData)
    database.myProductOrderDao()
        .runInUpdateTransactionProductOrder(allDataFlow.productOrderData)
    database.myCustomerDao()
        .runInUpdateTransactionCustomer(allDataFlow.customerData)

    Log.d(
        "getAllDataSince",
        "allDataFlow1********: ${allDataFlow.stepOrderData.size}--- $since    ==== $lastStoreSyncId"
    )

    // Checks the original since, so a sync forced to 0 by restructureClick never seeds.
    if (since == 0L && allDataFlow.storeData.isEmpty()) {
        val currentUser = ParseUser.getCurrentUser()
        if (currentUser != null) {
            val userId = currentUser.objectId
            val email = currentUser.email
            // language true picks the Persian labels and otherwise the English ones; the same rule
            // holds for each text below.
            val shop = if (language.value == true) {
                "کسب و کار من"
            } else {
                "My business"
            }
            val registrationState =
                if (language.value == true) "ثبت سفارش" else "Order Received"
            val paymentState = if (language.value == true) "در حال پردازش و آماده سازی" else "Order Processing"
            val orderStates2 =
                if (language.value == true) "ارسال شده برای مشتری" else "Shipped and In Transit"
            val orderStates6 =
                if (language.value == true) "تحویل داده شده به مشتری" else "Delivered"
            val orderStates9 =
                if (language.value == true) "پایان یافته" else "Order Closed"
            val currency = if (language.value == true) "تومان" else "Dollar"

            // First sync without any store: create a default one
            viewModelScope.launch(Dispatchers.IO) {
                // The seeder is built and then invoked; it is not awaited, so the status below may
                // be FINISHED before the store exists.
                SampleOrderSeeder(
                    this@dataSyncSince, shop,
                    true,
                    userId,
                    "",
                    "",
                    "",
                    "English",
                    "date",
                    "all",
                    false,
                    false,
                    "date",
                    "name",
                    false,
                    false,
                    "name",
                    false,
                    0L,
                    currency,
                    email,
                    registrationState,
                    paymentState,
                    orderStates2,
                    orderStates6,
                    orderStates9,
                )()
            }
        }
    }

    SyncLauncher.launchSync(this, System.currentTimeMillis())

    syncStatus.value = OrderState.FINISHED

    dataSyncFinished.value = true


    Log.v(
        "Since Get",
        "allDataFlow333********:\n" + "order " + allDataFlow.orderData.size + "\n" +
                "step " + allDataFlow.stepData.size + "\n" +
                "steporder " + allDataFlow.stepOrderData.size + "\n" +
                "store " + allDataFlow.storeData.size + "\n" +
                "employee " + allDataFlow.employeeData.size + "\n" +
                "payment " + allDataFlow.paymentData.size + "\n" +
                "product " + allDataFlow.productData.size + "\n" +
                "productOrder " + allDataFlow.productOrderData.size + "\n"
    )

}
