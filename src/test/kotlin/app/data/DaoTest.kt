/*
 * Robolectric tests that write rows through the view model's DAOs and read them back with SQL
 * bound in the test. Reads and writes go through CoroutinesRoom.execute and block on runBlocking,
 * while exec binds a DAO's shared statement and runs it in a transaction. Most tests follow one
 * path per table: insert, edit, mark synced, soft delete, then check what a store's or an order's
 * query still returns. Each test builds its own view model, and close shuts its database after the
 * test.
 */
package app.data

import android.app.Application
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.test.core.app.ApplicationProvider
import app.customer.CustomerData
import app.customer.CustomerQueryTask
import app.customer.InsertUpdateTask
import app.customer.UpdateRowTask
import app.db.storedata.MessageListQuery
import app.db.storedata.StepsDataForOrder
import app.db.storedata.StoreDataUpdate
import app.employee.EmployeeData
import app.employee.EmployeeQueryCallable
import app.employee.UpdateEmployeeCallable
import app.model.orders.PaymentQueryTask
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.model.settings.StoreQueryCallable2
import app.order.OrderData
import app.order.OrderQueryCallable
import app.order2.OrderItemQuery
import app.order2.ProductOrderData
import app.product.ProductData
import app.product.ProductQuery
import app.product.ProductUpdate
import app.steps.StepsData
import app.steps.StepsQueryCallable
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Callable

/** Each table's rows through the DAOs as the view model reaches them, run the way the app's tasks run them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh view model and
     * database handle.
     */
    private val vm = OrderViewModel(ApplicationProvider.getApplicationContext())
    private val db = vm.database

    /**
     * Runs after each test, including a failing one.
     */
    @After
    fun close() = db.close()

    /**
     * Binds args at positions 1, 2, and so on in order: a String with bindString, anything else
     * must be a Number and is bound as a long, so booleans are passed as 1 or 0. query(sql, "s1")
     * binds "s1" at 1.
     */
    private fun query(sql: String, vararg args: Any) = RoomSQLiteQuery.acquire(sql, args.size).apply {
        args.forEachIndexed { i, a -> if (a is String) bindString(i + 1, a) else bindLong(i + 1, (a as Number).toLong()) }
    }

    /**
     * The result is cast unchecked to the caller's type; a mismatch shows up only where the value
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(callable: Callable<*>): T = runBlocking { CoroutinesRoom.execute(db, false, callable) } as T

    /**
     * The true flag asks Room to run the callable as a transaction.
     */
    private fun write(callable: Callable<*>) = runBlocking { CoroutinesRoom.execute(db, true, callable) }

    // Binds and runs a DAO's shared statement, as the Deactivate* and Clear*Timestamp tasks do.
    private fun exec(statement: Any, vararg args: Any) = write(Callable {
        // Throws ClassCastException if the given field is not a SharedSQLiteStatement.
        val shared = statement as SharedSQLiteStatement
        val bound = shared.acquire()
        args.forEachIndexed { i, a -> if (a is String) bound.bindString(i + 1, a) else bound.bindLong(i + 1, (a as Number).toLong()) }
        // The bound statement is released in finally, so a failing update still returns it.
        try { db.runInTransaction { bound.executeUpdateDelete() } } finally { shared.release(bound) }
    })

    /**
     * COUNT(*) counts soft-deleted rows too; the tests compare the kind 1 result with plain Ints.
     */
    private fun count(table: String): Int = read(OrderQueryCallable(vm.orderDao, query("SELECT COUNT(*) FROM $table"), 1))

    @Test
    fun customersAreEditedSyncedAndSoftDeleted() {
        val dao = vm.customerDao
        val customer = CustomerData("s1", "Ann", "1", "a@x", "Street 1", "F", 5L, "@ann")
        write(InsertUpdateTask(0, dao, customer))
        // The update takes address before email, unlike the constructor; the edited copy below
        // shows which column each value lands in.
        write(UpdateRowTask(dao, "Ann B", "2", "Street 2", "b@x", "F", "@annb", customer.id))
        val ofStore = { read<List<CustomerData>>(CustomerQueryTask(dao, query("SELECT * FROM CustomerData WHERE storeId = ? AND deleted = 0", "s1"), 0)) }
        val unsynced = { read<List<CustomerData>>(CustomerQueryTask(dao, query("SELECT * FROM CustomerData WHERE synced = 0"), 1)) }
        val edited = customer.copy(name = "Ann B", phone = "2", address = "Street 2", email = "b@x", instagram = "@annb")
        assertEquals(listOf(edited), ofStore())
        // Binds synced 1, timestamp 9 and the customer id.
        exec(dao.markSyncedStatement, 1, 9L, customer.id)
        assertEquals(emptyList<CustomerData>(), unsynced())
        // A soft delete hides the row and marks it unsynced again, so the deletion is uploaded.
        exec(dao.deleteStatement, 1, customer.id)
        assertEquals(emptyList<CustomerData>(), ofStore())
        // The timestamp 9 from the sync stays; only deleted and synced change.
        assertEquals(listOf(edited.copy(deleted = true, timestamp = 9L)), unsynced())
    }

    @Test
    fun employeePermissionsLandInTheirColumns() {
        val dao = vm.employeeDao
        val employee = EmployeeData("e1", "s1", "sam", "Sam", 0L, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false)
        write(InsertUpdateTask(2, dao, employee))
        // The form's seven switches, in the order the edit screen passes them.
        write(UpdateEmployeeCallable(dao, "sam2", "Sam Two", true, false, true, false, true, false, true, "e1"))
        val observed = runBlocking { dao.observeEmployeesByName("sam2", "s1").first() }
        // Only the first, third, fifth and seventh switches were true, and they land in
        // canInsertOrders, canEditOrders, canManageSteps and canManageProducts.
        assertEquals(employee.copy(name = "sam2", nameOfEmployee = "Sam Two", canInsertOrders = true, canEditOrders = true,
            canManageSteps = true, canManageProducts = true), observed)
        exec(dao.markSyncedStatement, 1, 3L, "e1")
        assertEquals(emptyList<EmployeeData>(), read(EmployeeQueryCallable(dao, query("SELECT * FROM employeedata WHERE synced = 0"), 0)))
        exec(dao.deleteStatement, 1, "e1")
        // After the soft delete the name lookup emits null, as no undeleted row matches.
        assertEquals(null, runBlocking { dao.observeEmployeesByName("sam2", "s1").first() })
    }

    @Test
    fun ordersOfAStoreAndStepsOfAnOrder() {
        val order = OrderData("o1", "s1", "owner", "me", "Ann", "1", "d", "Rug", "", "", "10", "0", "F", "d", "", "",
            "Open", "0%", "link", ownerEmail = "o@x", tax = "0", discount = "0")
        val late = StepsDataForOrder("s1", "o1", 2, "Sew", "m2", "", "", false, true)
        val early = StepsDataForOrder("s1", "o1", 1, "Cut", "m1", "", "", false, true)
        // Steps go in out of rank order, so the query's ORDER BY rank is what puts Cut first.
        runBlocking { db.myDataDao().insertOrderOrUpdate(order, listOf(late, early)) }
        val ofStore = { read<List<OrderData>>(OrderQueryCallable(vm.orderDao, query("SELECT * FROM orderdata WHERE storeId = ? AND deleted = 0", "s1"), 0)) }
        assertEquals(listOf(order), ofStore())
        val steps = { read<List<StepsDataForOrder>>(MessageListQuery(vm.stepsForOrdersDao, query("SELECT * FROM stepsdatafororder WHERE orderId = ? ORDER BY rank ASC", "o1"), 0)) }
        assertEquals(listOf(early, late), steps())
        // Marks the first step done, as the order-steps screen does.
        write(StoreDataUpdate(vm.stepsForOrdersDao, "2024/01/02", true, "a@x", "Al", early.id))
        assertEquals(early.copy(date = "2024/01/02", done = true, admin = "a@x", adminName = "Al"), steps()[0])
        // Twelve strings for the columns the expected copy lists, then 1, then the order id at
        // position 14.
        exec(vm.orderDao.updateStatement, "Bo", "2", "addr", "b@x", "Vase", "s", "s2", "M", "9", "1", "d2", "@bo", 1, "o1")
        exec(vm.orderDao.markSyncedStatement, 1, 4L, "o1")
        // The step screen shows the last done step as the order's status.
        write(Callable { vm.orderDao.setOrderText("o1", early.name) })
        // synced and timestamp come from the markSynced call, status from setOrderText.
        assertEquals(listOf(order.copy(name = "Bo", phone = "2", customerAddress = "addr", customerEmail = "b@x", product = "Vase",
            summery = "s", summery2 = "s2", gender = "M", tax = "9", discount = "1", datestart = "d2", instagram = "@bo",
            synced = true, timestamp = 4L, status = "Cut")), ofStore())
        exec(vm.orderDao.deleteStatement, 1, "o1")
        assertEquals(emptyList<OrderData>(), ofStore())
        // The deleted order is still in the table: kind 3 finds it among the rows with synced = 0.
        assertEquals(1, read<List<OrderData>>(OrderQueryCallable(vm.orderDao, query("SELECT * FROM orderdata WHERE synced = ?", 0), 3)).size)
    }

    @Test
    fun paymentsAreEditedSyncedAndSoftDeleted() {
        val payment = PaymentRecord("p1", "s1", "o1", "Ann", "first", "100", "d", "a@x", false, false, 0L, "Cash")
        runBlocking {
            db.myPaymentDao().insertPayment(payment)
            // Update arguments: customer name, amount, details, admin, method, then the payment
            // id.
            db.myPaymentDao().update("Ann B", "150", "second", "b@x", "Check", "p1")
        }
        val ofOrder = { read<List<PaymentRecord>>(PaymentQueryTask(vm.paymentDao, query("SELECT * FROM paymentdata WHERE orderId = ? AND deleted = 0", "o1"), 0)) }
        val edited = payment.copy(customerName = "Ann B", amount = "150", details = "second", admin = "b@x", method = "Check")
        assertEquals(listOf(edited), ofOrder())
        exec(vm.paymentDao.markSyncedStatement, 1, 8L, "p1")
        // Marking synced keeps the payment visible to the order's query.
        assertEquals(listOf(edited.copy(synced = true, timestamp = 8L)), ofOrder())
        exec(vm.paymentDao.markDeletedStatement, 1, "p1")
        assertEquals(emptyList<PaymentRecord>(), ofOrder())
    }

    @Test
    fun productsAreEditedSyncedAndSoftDeleted() {
        val dao = vm.productsDao
        val product = ProductData("p1", "s1", "10", "Rug", "m", "Floor", true, 0L, false, false)
        write(InsertUpdateTask(7, dao, product))
        // Product details save: name, unit, group, price, active, id.
        write(ProductUpdate(dao, "Mat", "m2", "Hall", "12", false, "p1"))
        val ofStore = { read<List<ProductData>>(ProductQuery(dao, query("SELECT * FROM productdata WHERE storeId = ? AND deleted = 0", "s1"), 0)) }
        val edited = product.copy(name = "Mat", unit = "m2", group = "Hall", price = "12", isActive = false)
        assertEquals(listOf(edited), ofStore())
        exec(dao.markSyncedStatement, 1, 2L, "p1")
        assertEquals(listOf(edited.copy(synced = true, timestamp = 2L)), ofStore())
        exec(dao.markDeletedStatement, 1, "p1")
        assertEquals(emptyList<ProductData>(), ofStore())
    }

    @Test
    fun productLinesOfAnOrderAreEditedAndSoftDeleted() {
        val line = ProductOrderData("l1", "s1", "o1", "10", "2", "Rug", "m", "Floor")
        runBlocking {
            db.myProductOrderDao().insertProductOrder(line)
            // Arguments: price, count, date, admin, then the line id.
            db.myProductOrderDao().update("12", "3", "d", "a@x", "l1")
        }
        val ofOrder = { read<List<ProductOrderData>>(OrderItemQuery(vm.productOrderDao, query("SELECT * FROM productorderdata WHERE orderId = ? AND deleted = 0", "o1"), 0)) }
        assertEquals(listOf(line.copy(price = "12", count = "3", date = "d", admin = "a@x")), ofOrder())
        exec(vm.productOrderDao.markDeletedStatement, 1, "l1")
        assertEquals(emptyList<ProductOrderData>(), ofOrder())
    }

    @Test
    fun storeWithStepsIsSelectedEditedAndSoftDeleted() {
        val store = StoreData("st1", "Shop", false, "me", "", "", "", "fa", "date", "all", false, false, "name", "all", false, false,
            timestamp = 0L, deleted = false, synced = false, endDate = "", currency = "IRR", ownerEmail = "o@x")
        // Sew has rank 2 and Cut rank 1, so Cut sorts first.
        val steps = listOf(StepsData("st1", "Sew", rank = 2, message = "m2"), StepsData("st1", "Cut", rank = 1, message = "m1"))
        runBlocking { db.myStoreDao().insertAll(store, steps) }
        val stores = { read<List<StoreData>>(StoreQueryCallable2(vm.storeDao, query("SELECT * FROM storedata WHERE deleted = 0"), 0)) }
        // Operations from 15 up select the store whose id they carry.
        write(InsertUpdateTask(15, vm.storeDao, "st1"))
        // The insert left selected false; only the kind 15 task sets it.
        assertEquals(listOf(store.copy(selected = true)), stores())
        // Binds name, message, then 0, which the expected copy shows as shared = false, and the
        // step id last.
        exec(vm.stepsDao.updateStatement, "Cut2", "m3", 0, steps[1].id)
        exec(vm.stepsDao.markSyncedStatement, 1, 6L, steps[0].id)
        // Ordered by rank, so the edited Cut comes before the synced Sew.
        assertEquals(listOf(steps[1].copy(name = "Cut2", message = "m3", shared = false), steps[0].copy(synced = true, timestamp = 6L)),
            read<List<StepsData>>(StepsQueryCallable(vm.stepsDao, query("SELECT * FROM stepsdata WHERE storeId = ? AND deleted = 0 ORDER BY rank ASC", "st1"), 0)))
        exec(vm.storeDao.deleteStatement, 1, "st1")
        assertEquals(emptyList<StoreData>(), stores())
    }

    @Test
    fun eachClearStatementEmptiesItsOwnTable() {
        runBlocking {
            db.myPaymentDao().insertPayment(PaymentRecord("p1", "s1", "o1", "A", "", "1", "d", "a", false, false, 0L, "Cash"))
            db.myProductOrderDao().insertProductOrder(ProductOrderData("l1", "s1", "o1", "1", "1", "R", "m", "F"))
        }
        write(InsertUpdateTask(2, vm.employeeDao, EmployeeData("e1", "s1", "a", "A", 0L, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false)))
        write(InsertUpdateTask(11, vm.stepsDao, StepsData("s1", "Cut", rank = 1, message = "")))
        exec(vm.paymentDao.clearStatement)
        // Only the payment table is emptied; the other three keep their one row each.
        assertEquals(listOf(0, 1, 1, 1), listOf("paymentdata", "productorderdata", "employeedata", "stepsdata").map(::count))
        listOf(vm.productOrderDao.clearStatement, vm.employeeDao.clearStatement, vm.stepsDao.clearStatement).forEach { exec(it) }
        assertEquals(listOf(0, 0, 0), listOf("productorderdata", "employeedata", "stepsdata").map(::count))
    }
}
