package app.sync

import app.viewmodel.OrderViewModel
import com.parse.ParseUser

suspend fun loginCoroutine(email: String, password: String, viewModel: OrderViewModel, onFailure: () -> Unit) {
    // Lowercased to match sign-up, which stores username and email lowercased.
    val emailLower = email.lowercase()
    ParseUser.logInInBackground(emailLower, password, LoginCallback(viewModel, password, onFailure))
}
