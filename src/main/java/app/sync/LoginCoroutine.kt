package app.sync

import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the Parse login of [email] and [password]; the result arrives in LoginCallback, which runs
 * [onFailure] when the login fails.
 */
class LoginCoroutine(
    private val email: String,
    private val password: String,
    private val viewModel: OrderViewModel,
    private val onFailure: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Lowercased to match sign-up, which stores username and email lowercased.
        val emailLower = email.lowercase()
        ParseUser.logInInBackground(emailLower, password, LoginCallback(viewModel, password, onFailure))
    }
}
