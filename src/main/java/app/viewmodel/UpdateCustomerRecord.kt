/*
 * Rewrites the fields of an existing customer row, matched by id, through the customer DAO inside
 * a Room transaction.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.customer.CustomerDaoImpl
import app.customer.UpdateRowTask

public class UpdateCustomerRecord(
  private val id: String,
  private val firstName: String,
  private val lastName: String,
  private val phone: String,
  private val address: String,
  private val email: String,
  private val city: String,
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke() {
    val customerDao: CustomerDaoImpl =
        viewModel.database.myCustomerDao() as CustomerDaoImpl
    var database: RoomDatabase = customerDao.database
    // The task takes first name, last name, phone, address, email, city and then id, an order that
    // differs from the constructor's.
    val task = UpdateRowTask(
        customerDao,
        firstName,
        lastName,
        phone,
        address,
        email,
        city,
        id
    )
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
