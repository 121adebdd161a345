package app.viewmodel

/**
 * Deletes stored data by key for an order.
 */
class DeleteDataByKeyJob(
    private val viewModel: OrderViewModel,
    private val orderId: String,
    private val keyRef: kotlin.jvm.internal.E_2
) {
    suspend fun delete() {
        // Deletes the rows that match both the text form of keyRef.g and orderId.
        viewModel.database.myDataDao().delete(keyRef.g.toString(), orderId)
    }
}
