/*
 * Handles a picked option. It stores the option as the selection and derives a started flag from
 * whether it equals the second label key. It then launches a refresh on the view model's scope,
 * and index picks which refresh runs.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.viewmodel.RefreshAllWithFlag
import app.viewmodel.RefreshWithFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun SelectionAction(
    index: Int,
    labels: Map<String, String>,
    viewModel: OrderViewModel,
    selectedState: MutableState<String>,
    option: String
) {
    // elementAt(1) throws IndexOutOfBoundsException when labels has fewer than two keys.
    val startedLabel = labels.keys.elementAt(1)
    val started = option == startedLabel

    selectedState.value = option

    when (index) {
        0 -> {
            viewModel.viewModelScope.launch(block = RefreshWithFlag(viewModel, started, null) as suspend CoroutineScope.() -> Unit)
        }
        else -> {
            // This is set synchronously before the launch, so the flag already holds the new value
            // when RefreshAllWithFlag runs.
            viewModel.selectionFlag.value = started
            viewModel.viewModelScope.launch(block = RefreshAllWithFlag(viewModel, started, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
