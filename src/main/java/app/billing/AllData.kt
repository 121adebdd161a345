/*
 * Bundles one list for each kind of record (orders, stores, payments, steps, per-order steps,
 * employees, products, product-order links, customers) into a single data-class value.
 */
package app.billing

data class AllData(
    val orderData: List<app.order.OrderData>,
    val storeData: List<app.model.settings.StoreData>,
    val paymentData: List<app.model.orders.PaymentRecord>,
    val stepData: List<app.steps.StepsData>,
    val stepOrderData: List<app.db.storedata.StepsDataForOrder>,
    val employeeData: List<app.employee.EmployeeData>,
    val productData: List<app.product.ProductData>,
    val productOrderData: List<app.order2.ProductOrderData>,
    val customerData: List<app.customer.CustomerData>
)
