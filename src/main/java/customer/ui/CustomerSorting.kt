package customer.ui

import app.customer.CustomerData
import app.order.OrderData

/**
 * Orders the customer list by the key chosen in the customer sheet (CustomerBottomSheetFilters,
 * kept in CustomerState.email and on the store row): "name" by name, "total" by the summed price
 * of the customer's orders, "cost" by their summed gprice, "owned" by price minus gprice; any other
 * key ("date", the store default) by when the customer was added. A customer's orders are the
 * orders with the customer's phone, as the orders of one customer are grouped; a price that does
 * not parse counts as 0. [ascending] is CustomerState.showDialog; ties keep the list's order.
 */
fun sortCustomers(customers: List<CustomerData>, key: String, ascending: Boolean, orders: List<OrderData>): List<CustomerData> {
    val byPhone = orders.groupBy { it.phone }
    fun sum(customer: CustomerData, amount: (OrderData) -> Double) = byPhone[customer.phone].orEmpty().sumOf(amount)
    val price = { order: OrderData -> order.price.toDoubleOrNull() ?: 0.0 }
    val gprice = { order: OrderData -> order.gprice.toDoubleOrNull() ?: 0.0 }
    val comparator: Comparator<CustomerData> = when (key) {
        "name" -> compareBy { it.name }
        "total" -> compareBy { sum(it, price) }
        "cost" -> compareBy { sum(it, gprice) }
        "owned" -> compareBy { sum(it, price) - sum(it, gprice) }
        else -> compareBy { it.timestamp }
    }
    return customers.sortedWith(if (ascending) comparator else comparator.reversed())
}
