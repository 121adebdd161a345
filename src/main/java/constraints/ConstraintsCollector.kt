/*
 * Turns each array of latest values from combined flows into one emitted value, choosing the
 * reduction by kind. Its kind values line up with ArrayFactory: 0 for constraints states, any
 * other value for lists.
 */
package constraints

import app.billing.AllData
import app.customer.CustomerData
import app.employee.EmployeeData
import app.order.OrderData
import app.model.orders.PaymentRecord
import app.product.ProductData
import app.order2.ProductOrderData
import app.model.settings.StoreData
import app.steps.StepsData
import app.db.storedata.StepsDataForOrder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combine transform: kind 0 emits the first constraints state that is not met
 * (or [ConstraintsMet]); any other kind emits an [AllData] built from nine lists.
 */
internal class ConstraintsCollector(
     private val kind: Int,
) : suspend (FlowCollector<Any?>, Array<out Any?>) -> Unit {
     @Suppress("UNCHECKED_CAST")
     override suspend fun invoke(collector: FlowCollector<Any?>, flows: Array<out Any?>) {
        when (kind) {
            0 -> {
                val states = flows as Array<ConstraintsState?>
                // For states [ConstraintsMet, A, B] this emits A, and an all-met or empty array
                // emits ConstraintsMet. A null slot counts as not met, but firstOrNull then
                // returns null, which the elvis turns into ConstraintsMet.
                collector.emit(states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet)
            }
            else -> {
                // Lists are read by position, so index 0 must carry orders and index 8 customers,
                // matching AllData's parameter order. Fewer than nine lists throws an index
                // exception.
                val lists = flows as Array<List<*>>
                // filterIsInstance silently drops elements of any other type, so a list in the
                // wrong slot becomes an empty list instead of failing.
                collector.emit(
                    AllData(
                        lists[0].filterIsInstance<OrderData>(),
                        lists[1].filterIsInstance<StoreData>(),
                        lists[2].filterIsInstance<PaymentRecord>(),
                        lists[3].filterIsInstance<StepsData>(),
                        lists[4].filterIsInstance<StepsDataForOrder>(),
                        lists[5].filterIsInstance<EmployeeData>(),
                        lists[6].filterIsInstance<ProductData>(),
                        lists[7].filterIsInstance<ProductOrderData>(),
                        lists[8].filterIsInstance<CustomerData>()
                    )
                )
            }
        }
     }
}
