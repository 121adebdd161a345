package app.model.settings

import androidx.room.Dao
import app.steps.StepsData

@Dao
interface StoreDao {
    /** Writes the store and its step templates in one transaction. */
    suspend fun insertAll(store: StoreData, steps: List<StepsData>)
}
