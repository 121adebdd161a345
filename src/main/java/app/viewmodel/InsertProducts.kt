/*
 * Changes an existing product, matched by id, to the given name, description, category, image and
 * availability. The update runs through the products DAO inside a Room transaction.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.orders.PaymentDao2
import app.product.ProductUpdate

public class InsertProducts(
  private val id: String,
  private val name: String,
  private val description: String,
  private val category: String,
  private val imageUrl: String,
  private val isAvailable: Boolean,
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke() {
    val productDao: PaymentDao2 =
        viewModel.database.myProductsDao() as PaymentDao2
    var database: RoomDatabase = productDao.database
    // The task takes the id last, and price is not among the values it changes.
    val task = ProductUpdate(
        productDao,
        name,
        description,
        category,
        imageUrl,
        isAvailable,
        id
    )
    CoroutinesRoom.Companion.execute(database, true, task)
  }
}
