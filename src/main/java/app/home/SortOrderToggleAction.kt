package app.home

import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlin.jvm.internal.Ref

/**
 * Flips a direction of the home list, saves it on the store's row and reports it: mode 0 the
 * direction of the groups, any other mode that of the orders in a group.
 */
class SortOrderToggleAction(
    private val ascending: Ref.BooleanRef,
    private val viewModel: OrderViewModel,
    private val store: StoreData,
    private val onToggle: (Boolean) -> Unit,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        ascending.element = !ascending.element
        if (mode == 0) {
            viewModel.sortActions.setSortAscending(store.id, ascending.element)
        } else {
            viewModel.sortActions.setOrderAscending(store.id, ascending.element)
        }
        onToggle(ascending.element)
    }
}
