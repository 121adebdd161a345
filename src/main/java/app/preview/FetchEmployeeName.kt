/*
 * Sets employeeNameLive to the store currency, then resolves the employee name. A customer name
 * equal to vendorName yields adminAccountName. Otherwise it waits for the first result of the
 * lookup by name and store id, and uses "" when nothing is emitted or the row is null.
 */
package app.preview

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun FetchEmployeeName(
    vendorName: String, 
    viewModel: OrderViewModel, 
    adminAccountName: String, 
    customerName: State<String>, 
    invoiceDataState: State<StoreData>, 
    employeeName: MutableState<String>
) {
    Log.v("employeeName", "${customerName.value} ---- $vendorName")
    viewModel.employeeNameLive.value = invoiceDataState.value.currency
    employeeName.value = if (customerName.value == vendorName) {
        adminAccountName
    } else {
        viewModel.database.myEmployeeDao().observeEmployeesByName(customerName.value, invoiceDataState.value.id).firstOrNull()?.nameOfEmployee ?: ""
    }
}
