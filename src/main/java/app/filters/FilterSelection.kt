package app.filters

import app.viewmodel.OrderViewModel

/** Saves the home list's sort option [key] on the row of the store [storeId]. */
fun OrderViewModel.updateFilterSelection(storeId: String, key: String) {
    sortActions.setSortOption(storeId, key)
}
