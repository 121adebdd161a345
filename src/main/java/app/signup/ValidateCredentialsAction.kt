/*
 * Validates a single dialog input and acts on it. Variant 0 treats the state as a new password and
 * saves it to the current Parse user. Every other variant treats it as a TextFieldValue email and
 * opens the dialog when the address is well formed.
 */
package app.signup

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.parse.ParseUser
import com.welralix.oms.R

class ValidateCredentialsAction(
    private val context: Context,
    private val inputState: MutableState<*>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // For variant 0, inputState must hold a String. A password such as "abc123" has
                // length 6, fails the 8-character minimum and only shows the rules toast.
                val length = (inputState.value as String).length
                if (length < 8) {
                    android.widget.Toast.makeText(context, R.string.password_rules, android.widget.Toast.LENGTH_SHORT).show()
                } else {
                    val user = ParseUser.getCurrentUser()
                    user?.let {
                        it.setPassword(inputState.value as String)
                        it.saveInBackground(SaveToastCallback(context))
                    }
                    // The dialog closes even when no user is logged in, and the save result is
                    // shown later by SaveToastCallback's toast.
                    dialogVisibleState.value = false
                }
            }

            else -> {
                // Here inputState must hold a TextFieldValue, and only its text is matched against
                // Android's email pattern.
                if (!Patterns.EMAIL_ADDRESS.matcher((inputState.value as TextFieldValue).text).matches()) {
                    android.widget.Toast.makeText(context, R.string.InvalidEmail, android.widget.Toast.LENGTH_SHORT).show()
                } else {
                    dialogVisibleState.value = true
                }
            }
        }
    }
}
