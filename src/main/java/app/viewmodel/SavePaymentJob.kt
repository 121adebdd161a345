/*
 * Writes title, price, date, status and the current value of userEmailRef into the payment row
 * matching id, through the payment DAO's update.
 */
package app.viewmodel

/**
 * Saves payment data to the database.
 */
class SavePaymentJob(
    private val viewModel: OrderViewModel,
    private val id: String,
    private val title: String,
    private val price: String,
    private val date: String,
    private val userEmailRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val status: String
) {
    suspend fun save() {
        viewModel.database.myPaymentDao().update(title, price, date, userEmailRef.element, status, id)
    }
}
