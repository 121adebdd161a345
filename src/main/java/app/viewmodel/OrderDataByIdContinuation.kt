/*
 * Observes orderdata rows whose id equals orderId and hands each query result to a StateCollector
 * tagged 4.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.order.OrderDao
import app.order.OrderQueryCallable

class OrderDataByIdContinuation(private val repository: OrderViewModel,
    private val orderId: String?) {

    suspend fun run(): Unit {
        val dao = repository.database.myDataDao() as OrderDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orderdata WHERE id = ?", 1)
        // A null orderId binds NULL, and because id = NULL is never true in SQL, the query then
        // matches no rows.
        if(orderId == null) statement.bindNull(1) else statement.bindString(1, orderId)

        val source = CoroutinesRoom.createFlow(dao.database, false, arrayOf("orderdata"),
                                               OrderQueryCallable(dao, statement, 2))

        source.collect(StateCollector(repository, 4))
        return Unit
    }
}
