/*
 * Turns each upstream value into downstream emissions. For query kinds 0 to 4 the value is a
 * StoreData, and the collector re-emits every result of a Room observable query over one table
 * filtered by that store's id. Any other kind treats capturedValue as a suspend transform and
 * emits its single result. capturedValue must be an OrderViewModel for kinds 0 to 4, because each
 * branch casts it to reach a DAO. A null store yields an empty flow, so nothing is emitted for
 * that value.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.orders.PaymentDao2
import app.customer.CustomerDaoImpl
import app.customer.CustomerQueryTask
import app.employee.EmployeeDao2
import app.employee.EmployeeQueryCallable
import app.model.settings.StoreData
import app.order.OrderDao
import app.order.OrderQueryCallable
import app.product.ProductQuery
import app.steps.StepsQueryCallable
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

// Kinds 0 to 4 switch the collector to one table's rows for the given store; kind 5 maps the value through a transform.
class TableFlowCollector(val capturedValue: Any, private val queryKind: Int) {
    /**
     * Builds the transform case; the 5 only matters because it falls outside 0 to 4 and so reaches
     * the else branch.
     */
    constructor(transform: suspend (Any?) -> Any?) : this(transform, 5)

    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (queryKind) {
            0 -> {
                // The cast allows null, but a value of any other type throws ClassCastException
                // here; the same holds in kinds 1 to 4.
                val store = value as StoreData?
                val table: Flow<Any?>
                if (store != null) {
                    val dao = (capturedValue as OrderViewModel).stepsDao as EmployeeDao2
                    // The argument 1 sizes the query for its single placeholder, and bind slots
                    // count from 1.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM stepsdata WHERE storeId = ? AND deleted = 0 ORDER BY rank ASC", 1)
                    val storeId = store.id
                    // A null store id is bound as SQL NULL, and because storeId = NULL is never
                    // true in SQL, the query then matches no rows.
                    if (storeId == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, storeId)
                    }
                    // Only stepsdata is observed, so the flow re-runs the callable and emits a
                    // fresh result each time that table is invalidated.
                    table = CoroutinesRoom.createFlow(dao.database, false, arrayOf("stepsdata"), StepsQueryCallable(dao, query, 0))
                } else {
                    // With no store, emitAll returns at once without emitting anything.
                    table = emptyFlow()
                }
                // emitAll keeps collecting the Room flow, which does not complete on its own, so
                // this call lasts until the collection is cancelled.
                collector.emitAll(table)
            }
            1 -> {
                val store = value as StoreData?
                val table: Flow<Any?>
                if (store != null) {
                    val dao = (capturedValue as OrderViewModel).productsDao as PaymentDao2
                    // Same pattern as kind 0 for productdata, but with no ORDER BY, so row order
                    // is left to SQLite.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM productdata WHERE storeId = ? AND deleted = 0", 1)
                    val storeId = store.id
                    if (storeId == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, storeId)
                    }
                    table = CoroutinesRoom.createFlow(dao.database, false, arrayOf("productdata"), ProductQuery(dao, query, 1))
                } else {
                    table = emptyFlow()
                }
                collector.emitAll(table)
            }
            2 -> {
                // Kinds 2 and 3 repeat the pattern for CustomerData and employeedata; each
                // observed table name matches the table the SQL reads, which ties invalidation to
                // these rows.
                val store = value as StoreData?
                val table: Flow<Any?>
                if (store != null) {
                    val dao = (capturedValue as OrderViewModel).customerDao as CustomerDaoImpl
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM CustomerData WHERE storeId = ? AND deleted = 0", 1)
                    val storeId = store.id
                    if (storeId == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, storeId)
                    }
                    table = CoroutinesRoom.createFlow(dao.database, false, arrayOf("CustomerData"), CustomerQueryTask(dao, query, 1))
                } else {
                    table = emptyFlow()
                }
                collector.emitAll(table)
            }
            3 -> {
                val store = value as StoreData?
                val table: Flow<Any?>
                if (store != null) {
                    // employeeDao is cast to EmployeeDao2, the same type that stepsDao is cast to
                    // in kind 0.
                    val dao = (capturedValue as OrderViewModel).employeeDao as EmployeeDao2
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM employeedata WHERE storeId = ? AND deleted = 0", 1)
                    val storeId = store.id
                    if (storeId == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, storeId)
                    }
                    table = CoroutinesRoom.createFlow(dao.database, false, arrayOf("employeedata"), EmployeeQueryCallable(dao, query, 0))
                } else {
                    table = emptyFlow()
                }
                collector.emitAll(table)
            }
            4 -> {
                val store = value as StoreData?
                val table: Flow<Any?>
                if (store != null) {
                    val dao = (capturedValue as OrderViewModel).orderDao as OrderDao
                    // Orders are listed by descending id, so the highest id comes first.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM orderdata WHERE storeId = ? AND deleted = 0 ORDER BY id DESC", 1)
                    val storeId = store.id
                    if (storeId == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, storeId)
                    }
                    table = CoroutinesRoom.createFlow(dao.database, false, arrayOf("orderdata"), OrderQueryCallable(dao, query, 0))
                } else {
                    table = emptyFlow()
                }
                collector.emitAll(table)
            }
            else -> {
                // Any kind other than 0 to 4 lands here; the cast is unchecked for argument and
                // result types, and exactly one value is emitted per upstream value.
                @Suppress("UNCHECKED_CAST")
                val transform = capturedValue as suspend (Any?) -> Any?
                collector.emit(transform(value))
            }
        }
    }
}
