/*
 * Creates a new product row with a fresh random UUID as its id, using "Default" for a blank name,
 * and inserts it through the products DAO inside a Room transaction.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.customer.InsertUpdateTask
import app.model.orders.PaymentDao2
import app.product.ProductData
import java.util.UUID

public class InsertProductWithUuid(
  private val name: String,
  private val description: String,
  private val category: String,
  private val price: String,
  private val imageUrl: String,
  private val viewModel: OrderViewModel,
  private val isAvailable: Boolean,
) {
  public suspend operator fun invoke() {
    var productName: String = name
    if (name.isBlank()) {
      productName = "Default"
    }

    // A new UUID is drawn on each call, so repeating a call with the same values adds another row.
    // The trailing 0L and two false values are the same for every product.
    var product: ProductData = ProductData(UUID.randomUUID().toString(), description, category, price, imageUrl, productName, isAvailable, 0L, false, false)
    val productDao: PaymentDao2 = viewModel.database.myProductsDao() as PaymentDao2
    var database: RoomDatabase = productDao.database
    val task = InsertUpdateTask(7, productDao, product)
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
