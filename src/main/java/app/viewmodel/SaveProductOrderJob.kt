/*
 * Updates the product order row for productName with price, discount, date and the signed-in Parse
 * user's email.
 */
package app.viewmodel

import com.parse.ParseUser

/**
 * Saves a product order to the database.
 */
class SaveProductOrderJob(
    private val viewModel: OrderViewModel,
    private val productName: String,
    private val price: String,
    private val discount: String,
    private val date: String
) {
    suspend fun save() {
        val currentUser = ParseUser.getCurrentUser()
        // With no signed-in user, the email is stored as an empty string.
        val email: String = if (currentUser != null) currentUser.email else ""
        viewModel.database.myProductOrderDao().update(price, discount, date, email, productName)
    }
}
