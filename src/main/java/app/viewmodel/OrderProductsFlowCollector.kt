/*
 * Watches the non-deleted lines of one order as a Room flow. Each emitted list goes to
 * ProductTotalsCollector with the group, tax, discount, force flag and the shared result flag.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.orders.PaymentDao2
import app.order2.OrderItemQuery
import app.order2.ProductOrderData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

public class OrderProductsFlowCollector(
  private val viewModel: OrderViewModel,
  private val orderId: String?,
  private val forceUpdate: Boolean,
  private val group: String,
  private val tax: String,
  private val discount: String,
  private val result: Ref.BooleanRef,
) : suspend () -> Unit {
  public override suspend operator fun invoke() {
    val productOrderDao: PaymentDao2 = viewModel.productOrderDao as PaymentDao2
    // deleted = 0 leaves soft-deleted lines out. The single placeholder matches argCount 1, and
    // bind indexes start at 1.
    var sql: String = "SELECT * FROM productorderdata WHERE orderId = ? AND deleted = 0 "
    var argCount: Int = 1
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
    // A null orderId is bound as SQL NULL, and "orderId = NULL" matches no row, so the query then
    // returns nothing.
    if (orderId == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, orderId!!)
    }

    // The flow re-runs the query whenever productorderdata changes, and false means no transaction
    // wraps each run.
    val tables: Array<String> = arrayOf("productorderdata")
    val callable: OrderItemQuery = OrderItemQuery(productOrderDao, query, 1)
    @Suppress("UNCHECKED_CAST")
    val orderItems = CoroutinesRoom.Companion.createFlow(productOrderDao.database, false, tables, callable) as Flow<List<ProductOrderData>>
    val collector = ProductTotalsCollector(viewModel, forceUpdate, orderId, group, tax, discount, result)
    // A Room flow does not complete on its own, so this suspends until the calling coroutine is
    // cancelled.
    orderItems.collect(collector)
  }
}
