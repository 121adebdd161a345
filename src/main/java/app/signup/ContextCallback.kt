package app.signup

import android.content.Context
import android.widget.Toast
import com.welralix.oms.R

/**
 * Failure callback of the account forms, shown in [context]. Kind 2 is the login (wrong email or
 * password); any other kind is a sign-up whose email is already registered (1 the guest sign-up
 * screen, 3 a new guest account, 4 the sign-up form).
 */
class ContextCallback(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val message = if (kind == 2) R.string.loginFailed else R.string.email_already_taken
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
