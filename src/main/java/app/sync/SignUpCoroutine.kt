/*
 * Builds a new Parse user from the form fields and starts a background sign-up. Its result goes to
 * SignUpCallbackHandler.
 */
package app.sync

import app.signup.SignUpCallbackHandler
import app.viewmodel.OrderViewModel
import com.parse.ParseUser

suspend fun signUpCoroutine(
    email: String,
    password: String,
    fullName: String,
    phone: String,
    viewModel: OrderViewModel,
    onFailure: () -> Unit,
) {
    // The lowercased email serves as both username and email, matching LoginCoroutine, which
    // lowercases it the same way.
    val emailLower = email.lowercase()
    val user = ParseUser()
    user.username = emailLower
    user.email = emailLower
    user.setPassword(password)
    user.put("name", fullName)
    user.put("phone", phone)
    user.put("downloaded", "Acme site")
    user.signUpInBackground(SignUpCallbackHandler(viewModel, user, onFailure))
}
