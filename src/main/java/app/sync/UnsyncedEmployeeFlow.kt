package app.sync

import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never returns while the DAO flow is active; each emission replaces employeeInfoHomeFlow.
 */
private suspend fun OrderViewModel.unsyncedEmployeeFlow() {
    employeeDao.getUnsyncedDataEmployee().collect(
        FlowCollector {
            employeeInfoHomeFlow.value = it
        })
}
