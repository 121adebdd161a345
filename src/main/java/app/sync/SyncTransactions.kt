/*
 * Each runInUpdateTransaction* extension casts its DAO interface to a concrete implementation to
 * reach its RoomDatabase, then hands replaceAll a numeric kind that selects which InsertAdapter
 * insertion is used for that table's rows. replaceAll is the single shared path: it skips empty
 * lists, switches to the IO dispatcher and wraps the whole list in one transaction. Several DAO
 * interfaces share one implementation class, so the cast target and the kind must be kept in step
 * when a DAO changes.
 */
package app.sync

import androidx.room.RoomDatabase
import app.customer.CustomerDao
import app.customer.CustomerDaoImpl
import app.customer.CustomerData
import app.customer.InsertAdapter
import app.db.storedata.StepsDataForOrder
import app.db.storedata.StepsForOrdersDao
import app.db.storedata.StepsForOrdersDaoImpl
import app.employee.EmployeeDao
import app.employee.EmployeeDao2
import app.employee.EmployeeData
import app.model.orders.PaymentDao
import app.model.orders.PaymentDao2
import app.model.orders.PaymentRecord
import app.model.settings.StoreDao
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreData
import app.order.DataDao
import app.order.OrderDao
import app.order.OrderData
import app.order2.ProductOrderDao
import app.order2.ProductOrderData
import app.product.ProductDao
import app.product.ProductData
import app.steps.StepsDao
import app.steps.StepsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The writes of a download (dataSyncSince): each table's changed rows replace the stored ones
// (INSERT OR REPLACE, through the DAO's own insertion statement) in one transaction, off the main
// thread.

private suspend fun replaceAll(database: RoomDatabase, kind: Int, rows: List<Any>) {
    // An empty list returns before the dispatcher switch or any transaction is opened.
    if (rows.isEmpty()) return
    // The caller stays suspended until the transaction has committed or failed.
    withContext(Dispatchers.IO) {
        // If any insert throws, the whole list is rolled back and the exception reaches the caller
        // of the extension.
        database.runInTransaction { InsertAdapter(database, kind).insert(rows) }
    }
}

/**
 * The cast throws ClassCastException if the DAO is any other implementation.
 */
suspend fun DataDao.runInUpdateTransaction(rows: List<OrderData>) = replaceAll((this as OrderDao).database, 4, rows)

suspend fun StoreDao.runInUpdateTransactionStore(rows: List<StoreData>) = replaceAll((this as StoreDaoImpl).database, 16, rows)

suspend fun PaymentDao.runInUpdateTransactionPayment(rows: List<PaymentRecord>) = replaceAll((this as PaymentDao2).database, 7, rows)

/**
 * StepsDao is served by EmployeeDao2, so it casts to the same class as the employee DAO but uses
 * its own kind.
 */
suspend fun StepsDao.runInUpdateTransactionSteps(rows: List<StepsData>) = replaceAll((this as EmployeeDao2).database, 13, rows)

suspend fun StepsForOrdersDao.runInUpdateTransactionStepOrder(rows: List<StepsDataForOrder>) =
    replaceAll((this as StepsForOrdersDaoImpl).database, 15, rows)

suspend fun EmployeeDao.runInUpdateTransactionEmployee(rows: List<EmployeeData>) = replaceAll((this as EmployeeDao2).database, 2, rows)

/**
 * ProductDao and ProductOrderDao both cast to PaymentDao2 and differ only by kind (9 and 5).
 */
suspend fun ProductDao.runInUpdateTransactionProduct(rows: List<ProductData>) = replaceAll((this as PaymentDao2).database, 9, rows)

suspend fun ProductOrderDao.runInUpdateTransactionProductOrder(rows: List<ProductOrderData>) =
    replaceAll((this as PaymentDao2).database, 5, rows)

suspend fun CustomerDao.runInUpdateTransactionCustomer(rows: List<CustomerData>) = replaceAll((this as CustomerDaoImpl).database, 0, rows)
