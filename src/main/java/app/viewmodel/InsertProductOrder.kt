/*
 * Builds one product-order line from the constructor values, the signed-in Parse user's email and
 * a fallback order id. It then stores the line through the product-order DAO inside a Room
 * transaction.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.customer.InsertUpdateTask
import app.model.orders.PaymentDao2
import app.order2.ProductOrderData
import com.parse.ParseUser

public class InsertProductOrder(
  private val orderId: String,
  private val productId: String,
  private val productName: String,
  private val quantity: String,
  private val price: String,
  private val customerName: String,
  private val customerPhone: String,
  private val isDeleted: Boolean,
  private val userName: String,
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke() {
    val email: String
    // With no signed-in user, the email becomes an empty string rather than null.
    val currentUser: ParseUser? = ParseUser.getCurrentUser()
    if (currentUser != null) {
      email = currentUser.getEmail()
    } else {
      email = ""
    }

    var orderIdOrDefault: String = orderId
    // isBlank treats empty and whitespace-only ids alike, so both "" and "  " are stored as
    // "Default".
    if (orderId.isBlank()) {
      orderIdOrDefault = "Default"
    }

    // The resolved order id comes after the customer phone here, not first as in the constructor.
    val order: ProductOrderData = ProductOrderData(productId, productName, quantity, price, customerName, customerPhone, orderIdOrDefault, isDeleted, userName, email)
    val productOrderDao: PaymentDao2 = viewModel.database.myProductOrderDao() as PaymentDao2
    var database: RoomDatabase = productOrderDao.database
    val task = InsertUpdateTask(9, productOrderDao, order)
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
