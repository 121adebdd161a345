package app.billing

/**
 * Destructuring follows this field order, so reordering changes componentN results.
 */
data class AllData(
    val orderData: List<Any?>,
    val storeData: List<Any?>,
    val paymentData: List<Any?>,
    val stepData: List<Any?>,
    val stepOrderData: List<Any?>,
    val employeeData: List<Any?>,
    val productData: List<Any?>,
    val productOrderData: List<Any?>,
    val customerData: List<Any?>
)
