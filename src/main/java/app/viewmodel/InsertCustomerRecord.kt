/*
 * Builds a customer record from the constructor values plus the current time and writes it through
 * the customer DAO inside a Room transaction. The scope passed to invoke is never used.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.customer.CustomerData
import app.customer.CustomerDaoImpl
import app.customer.InsertUpdateTask

public class InsertCustomerRecord(
  private val storeId: String,
  private val customerName: String,
  private val phone: String,
  private val email: String,
  private val address: String,
  private val gender: String,
  private val instagram: String,
  private val viewModel: OrderViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Wall-clock milliseconds taken at call time and stored with the record. Two records created
    // within the same millisecond get equal values.
    var timestamp: Long = System.currentTimeMillis()
    var customer: CustomerData = CustomerData(storeId, customerName, phone, email, address, gender, timestamp, instagram)
    var customerDao: CustomerDaoImpl = viewModel.database.myCustomerDao() as CustomerDaoImpl
    var database: RoomDatabase = customerDao.database
    val task = InsertUpdateTask(0, customerDao, customer)
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
