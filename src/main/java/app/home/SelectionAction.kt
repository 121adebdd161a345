/*
 * Click handler chosen by action: 0 launches RefreshByCode for the selected item in the view
 * model's scope, and any other value passes the item to onOptionSelected.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.viewmodel.RefreshByCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectionAction(
    val viewModel: OrderViewModel,
    val selectedItem: String,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                viewModel.viewModelScope.launch(block = RefreshByCode(viewModel, selectedItem, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                viewModel.onOptionSelected(selectedItem)
            }
        }
    }
}
