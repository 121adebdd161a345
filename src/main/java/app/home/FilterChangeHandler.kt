/*
 * Turns a value from a filter control into a coroutine launched in the view model's scope. The
 * kind given to the constructor chooses which of four view model tasks runs. Each call launches a
 * new coroutine, and this code does not cancel earlier ones.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.viewmodel.RefreshByRegion
import app.viewmodel.RefreshByRegionFlag
import app.viewmodel.StartSyncFlagLambda
import app.viewmodel.StartSyncLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterChangeHandler(
    private val viewModel: OrderViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 0 and 1 need a String and every other kind needs a Boolean; a value of the wrong
        // type throws at the cast.
        when (kind) {
            0 -> viewModel.viewModelScope.launch(block = StartSyncLambda(viewModel, value as String, null) as suspend CoroutineScope.() -> Unit)
            1 -> viewModel.viewModelScope.launch(block = RefreshByRegion(viewModel, value as String, null) as suspend CoroutineScope.() -> Unit)
            2 -> viewModel.viewModelScope.launch(block = StartSyncFlagLambda(viewModel, value as Boolean, null) as suspend CoroutineScope.() -> Unit)
            else -> viewModel.viewModelScope.launch(block = RefreshByRegionFlag(viewModel, value as Boolean, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
