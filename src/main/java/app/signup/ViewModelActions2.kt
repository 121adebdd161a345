package app.signup

import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.viewmodel.RefreshByRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action 0 hides the sheet and 1 shows it. Any other value starts RefreshByRegion for "all"
 * on viewModelScope.
 */
class ViewModelActions2(private val viewModel: OrderViewModel, private val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> viewModel.showSheet.value = false
            1 -> viewModel.showSheet.value = true
            else -> viewModel.viewModelScope.launch(
                block = RefreshByRegion(viewModel, "all", null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
