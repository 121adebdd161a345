package app.model.settings

import app.utils.AppUtils

/**
 * The body of a store-selection transaction: clears every store's selection and selects
 * [storeId]. Kind 0 then falls back to the first remaining store when none ended up selected (for
 * example after the selected store was deleted); any other kind stops there: AppUtils.ensureSelectedItem
 * and AppUtils.selectStore.
 */
class StoreTransactionBlock(
    private val dao: StoreDao,
    private val storeId: String,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 0) AppUtils.ensureSelectedItem(dao, storeId) else AppUtils.selectStore(dao, storeId)
    }
}
