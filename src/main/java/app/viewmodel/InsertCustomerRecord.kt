package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.customer.CustomerData
import app.customer.CustomerDaoImpl
import app.customer.InsertUpdateTask

public class InsertCustomerRecord(
  private val id: String,
  private val firstName: String,
  private val lastName: String,
  private val phone: String,
  private val address: String,
  private val email: String,
  private val city: String,
  private val viewModel: OrderViewModel,
) {
  /**
   * Inserts a new customer row stamped with the current time in milliseconds. The write runs
   * inside a Room transaction on the DAO's database.
   */
  public suspend operator fun invoke() {
    var timestamp: Long = System.currentTimeMillis()
    var customer: CustomerData = CustomerData(id, firstName, lastName, phone, address, email, timestamp, city)
    var customerDao: CustomerDaoImpl = viewModel.database.myCustomerDao() as CustomerDaoImpl
    var database: RoomDatabase = customerDao.database
    val task = InsertUpdateTask(0, customerDao, customer)
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
