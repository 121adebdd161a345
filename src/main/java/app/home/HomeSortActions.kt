package app.home

import androidx.lifecycle.viewModelScope
import app.db.storedata.StoreDataStatement
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves the home list's choices from the bottom sheet on the store's row as well (the storedata
 * "...Main" columns), so they travel with the store. Each write runs on Dispatchers.IO.
 */
class HomeSortActions(private val viewModel: OrderViewModel) {

    /** Direction of the groups (groupAscendingMain), from the group card's toggle. */
    fun setSortAscending(storeId: String, ascending: Boolean) = update(20, storeId) { it.bindLong(1, if (ascending) 1L else 0L) }

    /** The group option (selectedGroupOptionMain). */
    fun setActingSort(storeId: String, key: String) = update(18, storeId) { it.bindString(1, key) }

    /** The sort option of the orders in a group (selectedSortOptionMain). */
    fun setSortOption(storeId: String, key: String) = update(17, storeId) { it.bindString(1, key) }

    // StoreDataStatement kinds 17 to 20 take the value, then the store id.
    private fun update(kind: Int, storeId: String, bindValue: (androidx.sqlite.db.SupportSQLiteStatement) -> Unit) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val database = viewModel.database
            val statement = StoreDataStatement(database, kind)
            val stmt = statement.acquire()
            try {
                bindValue(stmt)
                stmt.bindString(2, storeId)
                database.runInTransaction { stmt.executeUpdateDelete() }
            } finally {
                statement.release(stmt)
            }
        }
    }
}
