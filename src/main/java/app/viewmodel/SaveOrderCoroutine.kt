/*
 * Makes sure a customer row exists, inserting one built from the constructor values when the
 * lookup finds none. It then runs the order DAO's prepared update statement with fourteen bound
 * values inside a blocking transaction. The customer insert commits in its own transaction before
 * the update starts, so a failure in the update leaves the new customer in place.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.customer.CustomerDaoImpl
import app.customer.CustomerData
import app.customer.InsertUpdateTask
import kotlinx.coroutines.CoroutineScope
import app.order.OrderDao

class SaveOrderCoroutine(
    val viewModel: OrderViewModel,
    val customerId: String,
    val customerName: String,
    val name: String,
    val orderStatus: String,
    val trackingCode: String,
    val phone: String,
    val type: String,
    val customerAddress: String?,
    val description: String,
    val title: String,
    val stockStatus: String,
    val receivedDate: String,
    val trackingTitle: String,
    val trackingStatus: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val database = viewModel.database

        val firestoreConfig = database.myCustomerDao() as CustomerDaoImpl

        // The lookup takes customerName and customerId, the same values that become storeId and
        // phone of the row inserted below.
        val value = firestoreConfig.findById(customerName, customerId)

        if (value == null) {
            val customerData =
                CustomerData(
                    storeId = customerName,
                    name = name,
                    phone = customerId,
                    email = orderStatus,
                    address = trackingCode,
                    gender = phone,
                    timestamp = System.currentTimeMillis(),
                    instagram = type,
                )

            val finalCustomerData = customerData

            val customerDao = database.myCustomerDao() as CustomerDaoImpl
            // The true flag runs InsertUpdateTask inside a Room transaction, and this call
            // suspends until it finishes, so the customer exists before the order update.
            CoroutinesRoom.execute(
                customerDao.database,
                true,
                InsertUpdateTask(0, customerDao, finalCustomerData),
            )
        }

        val deleteOrderInfo = database.myDataDao() as OrderDao

        // Runs the DAO's prepared order update statement
        val db = deleteOrderInfo.database
        // Room's check that this code is not inside a suspending withTransaction block, since the
        // transaction below runs directly on the calling thread.
        db.assertNotSuspendingTransaction()
        val updateStatement = deleteOrderInfo.updateStatement
        val statement = updateStatement.acquire()
        statement.bindString(1, name)
        statement.bindString(2, customerId)
        if (trackingCode == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, trackingCode)
        }
        statement.bindString(4, orderStatus)
        statement.bindString(5, description)
        statement.bindString(6, title)
        statement.bindString(7, stockStatus)
        statement.bindString(8, phone)
        statement.bindString(9, receivedDate)
        statement.bindString(10, trackingTitle)
        statement.bindString(11, trackingStatus)
        statement.bindString(12, type)
        statement.bindLong(13, 0)
        if (customerAddress == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, customerAddress)
        }
        // setTransactionSuccessful is reached only if executeUpdateDelete returns; otherwise
        // endTransaction rolls the update back. The outer finally returns the statement to the
        // shared update statement in every case.
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
    }
}
