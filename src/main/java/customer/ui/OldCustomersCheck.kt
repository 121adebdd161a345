/*
 * Turns a list of orders into customer records at most once per raised flag. The work runs only
 * when oldCustomersFlag is true and alreadyAdded is false. It builds one CustomerData per distinct
 * phone, and if any were built, it hands them to CustomerInsertAction on the IO dispatcher in the
 * view model's scope.
 */
package customer.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.customer.CustomerData
import app.order.OrderData
import app.viewmodel.CustomerInsertAction
import app.viewmodel.OrderViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun OldCustomersCheck(
    viewModel: OrderViewModel,
    oldCustomersFlag: State<Boolean>,
    alreadyAdded: MutableState<Boolean>,
    customers: State<List<OrderData>>
) {
    Log.d("oldCustomersCheck", "oldCustomersCheck ${oldCustomersFlag.value}")
    // Only proceed if we're supposed to handle old customers and haven't already
    if (oldCustomersFlag.value && !alreadyAdded.value) {
        // The guard is set before the work starts, so any later call returns early even while the
        // insert is still running.
        alreadyAdded.value = true

        val seenCustomers = mutableListOf<CustomerData>()

        // One customer per distinct phone number found in the orders
        customers.value.forEach { customer ->
            if (seenCustomers.none { it.phone == customer.phone }) {
                seenCustomers.add(
                    CustomerData(
                        id = UUID.randomUUID().toString(),
                        storeId = customer.storeId,
                        name = customer.name ?: "",
                        phone = customer.phone ?: "",
                        email = customer.customerEmail ?: "",
                        address = customer.customerAddress ?: "",
                        gender = customer.gender ?: "",
                        timestamp = System.currentTimeMillis(), // Add current timestamp
                        deleted = false,
                        synced = false,
                        instagram = customer.instagram ?: ""
                    )
                )
            }
        }


        if (seenCustomers.isNotEmpty()) {
            // The insert is launched and not awaited, so this function returns before the records
            // are stored.
            viewModel.viewModelScope.launch(Dispatchers.IO,
                block = CustomerInsertAction(viewModel, ArrayList(seenCustomers), null) as suspend CoroutineScope.() -> Unit)

        }

    }
}
