/*
 * Runs only when selectedIndex is positive and ii is true. It launches the entry update on the IO
 * dispatcher in the view model scope, and sets progress at once on the calling thread without
 * waiting for the update.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.viewmodel.UpdateEntryCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun UpdateProgressCoroutine(
    selectedIndex: Int,
    viewModel: OrderViewModel,
    id: String,
    text: String,
    ii: MutableState<Boolean>
) {
    if (selectedIndex > 0 && ii.value) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            UpdateEntryCoroutine(
                viewModel,
                id, text, null
            ).invoke(this, null)
        }.also {
            viewModel.progress.value = text
        }
    }
}
