package app.employee

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface EmployeeDao {
    /** Emits the store's non-deleted employee with this name, or null, again on every change. */
    fun observeEmployeesByName(name: String?, storeId: String?): Flow<EmployeeData?>
}
