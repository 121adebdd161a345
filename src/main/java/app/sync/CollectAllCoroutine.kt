/*
 * Collects the view model's nine state flows as one combined flow into a StateCollector,
 * suspending for as long as that collection runs.
 */
package app.sync

import app.viewmodel.OrderViewModel
import app.viewmodel.StateCollector
import kotlinx.coroutines.flow.combine

suspend fun collectAllCoroutine(viewModel: OrderViewModel) {
    // Values reach the collector as an array in this order, and none arrive until every flow has
    // emitted at least once.
    val flows = listOf(
        viewModel.ordersState,
        viewModel.customersState,
        viewModel.employeesState,
        viewModel.messagesState,
        viewModel.searchState,
        viewModel.settingsState,
        viewModel.productsState,
        viewModel.paymentsState,
        viewModel.stepsState
    )
    // Re-emits the latest values of all states together on every change
    val combined = combine(flows) { it }
    val collector = StateCollector(viewModel, 5)
    combined.collect(collector)
}
