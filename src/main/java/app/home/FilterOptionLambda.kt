package app.home

import androidx.lifecycle.viewModelScope
import app.filters.updateFilterSelection
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Maps the chosen display label back to its filter key, saves it for the store,
 * remembers it and reports it. Mode 0 saves in a background coroutine.
 */
class FilterOptionLambda(
    private val options: Map<String, String>,
    private val viewModel: OrderViewModel,
    private val store: StoreData,
    private val selected: Ref.ObjectRef<String>,
    private val onFilterChange: (String) -> Unit,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(selectedOption: String) {
        // Maps the label back to its key. It throws NoSuchElementException if no label matches,
        // and if two keys share a label the first in map order wins.
        val key = options.entries.first { it.value == selectedOption }.key
        val id = store.id
        // In mode 0 the save is asynchronous, so selected and the callback already hold the new
        // key before it is stored.
        if (mode == 0) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.sortActions.setActingSort(id, key)
            }
        } else {
            viewModel.updateFilterSelection(id, key)
        }
        selected.element = key
        onFilterChange(key)
    }
}
