/*
 * Turns Parse sign-up and save completions into OrderViewModel state. Each instance carries a mode
 * and two untyped slots, first and second, and the types they must hold depend on the mode. done
 * is the single entry point for both callback interfaces and passes control to one handler. The
 * casts throw ClassCastException if the slots do not match the mode.
 */
package app.signup

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.core.CommonUtils
import app.ui.compat.ViewUtilsCompat.Companion.formatDateTime
import app.viewmodel.OrderViewModel
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.SaveCallback
import com.parse.SignUpCallback
import java.util.Date

/**
 * Parse callback shared by three flows, selected by [mode]:
 * 0 stores the saved end date, 1 finishes a sign-up and shows a message on failure,
 * 2 finishes a sign-up and calls back when the username or e-mail is taken.
 */
class SignUpCallbackHandler(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val viewModel: OrderViewModel,
) : SignUpCallback, SaveCallback {

    /**
     * Builds a mode 2 handler, with the user in first and the username-taken callback in second.
     */
    constructor(
        viewModel: OrderViewModel,
        user: ParseUser,
        onUsernameTaken: () -> Unit,
    ) : this(2, user, onUsernameTaken, viewModel)

    /**
     * Both SignUpCallback and SaveCallback route here. Modes 0 and 1 pick their own handlers, and
     * any other value, including 2, goes to onSignUp.
     */
    override fun done(e: ParseException?) {
        when (mode) {
            0 -> onEndDateSaved(e)
            1 -> onSignUpWithMessage(e)
            else -> onSignUp(e)
        }
    }

    private fun onSignUp(e: ParseException?) {
        // Loading is cleared before the branch, so success and every failure both end it.
        viewModel.isLoading.value = false

        if (e == null) {
            Log.v("PPPPPPP signUpInBackground", "ppppp ok")
            val user = first as ParseUser
            val name = user.getString("name")
            val phone = user.getString("phone")
            // A missing "name" or "phone" arrives as null and is stored as empty text.
            CommonUtils.login(viewModel, user.objectId, name.orEmpty(), user.email, phone.orEmpty())
            viewModel.counterState.value = true
            viewModel.userState.value = true
            viewModel.isRegistering.value = false
        } else {
            // Codes 202 and 203 log the user out, clear the session and call second. Every other
            // error clears the session and sets the user state to false without calling it.
            if (e.code == 203 || e.code == 202) {
                Log.v("PPPPPPP USERNAME_TAKEN", "USERNAME_TAKEN Not ok")
                ParseUser.logOut()
                CommonUtils.clearSession(viewModel)
                @Suppress("UNCHECKED_CAST")
                (second as () -> Unit).invoke()
            } else {
                Log.v("PPPPPPP signUpInBackground", "ppppp Not ok")
                Log.v("PPPPPPP signUpInBackground", e.toString())
                CommonUtils.clearSession(viewModel)
                viewModel.userState.value = false
            }

        }


    }

    private fun onSignUpWithMessage(e: ParseException?) {
        // Here second must be a Context. On failure this path leaves isLoading and the session
        // untouched and only shows a short Toast.
        val context = second as Context

        if (e == null) {
            Log.v("PPPPPPP signUpInBackground", "ppppp ok")
            val user = first as ParseUser
            val name = user.getString("name")
            val phone = user.getString("phone")
            CommonUtils.login(viewModel, user.objectId, name.orEmpty(), user.email, phone.orEmpty())
            viewModel.counterState.value = true
            viewModel.userState.value = true
            viewModel.isRegistering.value = false
        } else {
            // 203 and 202: e-mail or username already taken
            val messageId = if (e.code != 203 && e.code != 202) 2131755632 else 2131755141
            Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show()
        }
    }


    private fun onEndDateSaved(e: ParseException?) {
        // Mode 0 expects a Date in first and a (String, Date) callback in second.
        val endDate = first as Date
        @Suppress("UNCHECKED_CAST")
        val onSuccess = second as (String, Date) -> Unit

        if (e == null) {
            Log.v("endDate", formatDateTime(endDate))
            // The formatted end date is stored through CommonUtils.savePassword, and then
            // onSuccess receives that text and the raw Date.
            CommonUtils.savePassword(
                viewModel,
                formatDateTime(endDate)
            )
            onSuccess.invoke(formatDateTime(endDate), endDate)
        } else {
            // Only an invalid session token clears the session; other save errors are logged and
            // onSuccess is not called.
            if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                Log.v("getParse getParse getParse", "ppppp Not ok")
                ParseUser.logOut()
                CommonUtils.clearSession(viewModel)
            } else {
                Log.e("endDate", "saving end date failed", e)
            }

        }
    }
}
