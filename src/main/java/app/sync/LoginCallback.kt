/*
 * Handles a Parse login result. On success it removes the stored password entry in the background,
 * logs the user into the view model and hides the login screen. On failure it logs the error,
 * signs Parse out, clears the session and runs onFailure.
 */
package app.sync

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing.AppPreferences
import app.core.CommonUtils
import app.viewmodel.OrderViewModel
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.launch

class LoginCallback(
    private val viewModel: OrderViewModel,
    private val password: String,
    private val onFailure: () -> Unit,
) : LogInCallback {

    override fun done(user: ParseUser?, e: ParseException?) {
        // Loading is switched off before either branch runs, whatever the outcome.
        viewModel.isLoading.value = false

        if (user != null) {
            val context = viewModel.getApplication<Application>()
            val prefs = AppPreferences(context)
            // The removal runs on the IO dispatcher in viewModelScope, so it doesn't block the
            // callback.
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { deleteByIdCoroutine(prefs, password) }

            Log.v("PPPPPPP logInInBackground", "ppppp ok")
            val name = user.getString("name")
            val phone = user.getString("phone")
            val userId = user.objectId
            val email = user.email
            // name and phone fall back to "" when the account lacks them.
            CommonUtils.login(viewModel, userId, name.orEmpty(), email, phone.orEmpty())
            viewModel.showLogin.value = false
        } else {
            Log.v("PPPPPPP logInInBackground", e!!.code.toString())
            Log.v("PPPPPPP logInInBackground", e.toString())
            ParseUser.logOut()
            CommonUtils.clearSession(viewModel)
            onFailure()
        }
    }
}
