/*
 * Toggles a shared boolean, starts a background store of the new value for the item, and reports
 * that value to the caller. The flip comes first, so the task and onStateChange see the same
 * value. onStateChange runs right after launch and does not wait for the task on Dispatchers.IO.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreSaveTask
import app.viewmodel.StoreSetFlagTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteToggleAction(
    val isChecked: kotlin.jvm.internal.Ref.BooleanRef,
    val viewModel: OrderViewModel,
    val item: StoreData,
    val onStateChange: (Boolean) -> Unit,
    val switchId: Int
) : () -> Unit {
    override fun invoke() {
        // Only switchId 0 uses StoreSetFlagTask; 1 and every other value take StoreSaveTask, so
        // those two branches act alike.
        when (switchId) {
            0 -> {
                isChecked.element = !isChecked.element
                val newState = isChecked.element
                val item_id = item.id
                viewModel.viewModelScope.launch(Dispatchers.IO, block = StoreSetFlagTask(viewModel, item_id, newState))
                onStateChange(isChecked.element)
            }
            1 -> {
                isChecked.element = !isChecked.element
                val newState = isChecked.element
                val item_id = item.id
                viewModel.viewModelScope.launch(Dispatchers.IO, block = StoreSaveTask(viewModel, item_id, newState))
                onStateChange(isChecked.element)
            }
            else -> {
                isChecked.element = !isChecked.element
                val newState = isChecked.element
                val item_id = item.id
                viewModel.viewModelScope.launch(Dispatchers.IO, block = StoreSaveTask(viewModel, item_id, newState))
                onStateChange(isChecked.element)
            }
        }
        return Unit
    }
}
