package app.model.settings

import androidx.room.Dao
import app.steps.StepsData
import kotlinx.coroutines.flow.Flow

@Dao
interface StoreDao {
    /** Writes the store and its step templates in one transaction. */
    suspend fun insertAll(store: StoreData, steps: List<StepsData>)

    /** The stores that are not deleted; emits again whenever the table changes. */
    fun getStoreList(): Flow<List<StoreData>>

    /** The active (selected) store, or null while none is selected. */
    fun getStore(): Flow<StoreData?>
}
