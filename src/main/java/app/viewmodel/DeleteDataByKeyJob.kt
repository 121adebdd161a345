package app.viewmodel

/**
 * Deletes stored data by key for an order.
 */
class DeleteDataByKeyJob(
    private val viewModel: OrderViewModel,
    private val orderId: String,
    private val keyRef: kotlin.jvm.internal.Ref.ObjectRef<*>
) {
    suspend fun delete() {
        // Sets the deleted column of order orderId to the text form of keyRef.element.
        (viewModel.database.myDataDao() as app.order.OrderDao).delete(keyRef.element.toString(), orderId)
    }
}
