package app.steps

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/** Step templates of a store, served by EmployeeDao2 variant 1. */
@Dao
interface StepsDao {
    /** The store's step templates that are not deleted, by rank; emits again on every change. */
    fun getStepsByStore(storeId: String): Flow<List<StepsData>>
}
