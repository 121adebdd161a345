/*
 * Validates the signup form held in caller-owned MutableState fields and, if every check passes,
 * registers the account when invoked as a click handler. Both values of type run the same ordered
 * checks and stop at the first failure with a toast; only the last step differs. Type 0 updates
 * the Parse user already current by giving it the email, password and name and saving it in the
 * background. Any other type hands the fields to CommonUtils.register with a ContextCallback. The
 * state values are read at click time, so each click sees whatever the form holds then.
 */
package app.signup

import android.content.Context
import android.util.Patterns
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.billing.AppConstants
import app.core.CommonUtils
import app.viewmodel.OrderViewModel
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.SaveCallback
import com.welralix.oms.R

class SignUpClickAction(context: Context, viewModel: OrderViewModel, fullName: MutableState<String>, email: MutableState<String>, password: MutableState<String>, confirmPassword: MutableState<String>, phoneNumber: MutableState<String>, type: Int) : () -> Unit {
    val context = context
    val viewModel = viewModel
    val password = password

    val fullName = fullName
    val email = email
    val confirmPassword = confirmPassword
    val phoneNumber = phoneNumber
    val type = type

    /**
     * Checks run in a fixed order and only the first failing one shows a toast. An empty name,
     * email, password or confirmation all use the same message, followed in turn by the mismatch,
     * length, email format and network checks.
     */
    override fun invoke() {
        when (type) {
            0 -> {
                if(fullName.value.length==0){
                    Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                }else{
                    if(email.value.length==0){
                        Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                    }else{
                        if(password.value.length==0){
                            Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                        }else{
                            if(confirmPassword.value.length==0){
                                Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                            }else{
                                if(password.value != confirmPassword.value){
                                    Toast.makeText(context, context.getString(2131755515), Toast.LENGTH_SHORT).show()
                                }else{
                                    // compareTo(8)<0 means the password is shorter than 8
                                    // characters, so a 7-character password is refused and one of
                                    // 8 passes.
                                    if(password.value.length.compareTo(8)<0){
                                        Toast.makeText(context, context.getString(2131755513), Toast.LENGTH_SHORT).show()
                                    }else{
                                        // The format check comes after the password checks, so a
                                        // form with a bad email and a 5-character password shows
                                        // the length message, not the email one.
                                        if  (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                                            Toast.makeText(context, context.getString(2131755247), Toast.LENGTH_SHORT).show()
                                        }else{
                                            // Network availability is checked last, after all
                                            // local checks, so an offline user with a valid form
                                            // sees only the network toast.
                                            if(!AppConstants.isNetworkAvailable(context)){
                                                Toast.makeText(context, context.getString(2131755481), Toast.LENGTH_SHORT).show()
                                            }else{
                                                // The phone field in the form state is overwritten
                                                // with the fixed text "notPhone" before the account
                                                // is saved.
                                                phoneNumber.value = "notPhone"
                                                // Needs a user already in session; this branch
                                                // changes that user rather than creating a new one.
                                                val user: ParseUser? = ParseUser.getCurrentUser()
                                                if (user != null) {

                                                    user.setPassword(password.value)
                                                    user.setEmail(email.value)
                                                    // The email doubles as the username, so both hold
                                                    // the same value after the save.
                                                    user.username = email.value

                                                    user.put("name", fullName.value)

                                                    // Save the user object
                                                    user.saveInBackground(object : SaveCallback {
                                                        // This runs after the background save finishes. On
                                                        // failure it logs out through CommonUtils.logout and
                                                        // shows the error in a toast.
                                                        override fun done(e: ParseException?) {
                                                            if (e != null) {
                                                                CommonUtils.logout(viewModel)
                                                                Toast.makeText(context, e.message ?: context.getString(R.string.loginFailed), Toast.LENGTH_SHORT).show()
                                                            } else {
                                                                // Show a successful signup message
                                                                Toast.makeText(context, R.string.signup_successful, Toast.LENGTH_SHORT).show()
                                                                // The account screen shows the registered account now.
                                                                viewModel.refreshAccountState()
                                                            }
                                                        }

                                                    })
                                                }
                                                else{
                                                    // Log out the user.
                                                    ParseUser.logOut()
                                                    // With no current user, the session is ended both in
                                                    // Parse and through CommonUtils.clearSession on the
                                                    // view model before the failure toast.
                                                    CommonUtils.clearSession(viewModel)
                                                    // Show a toast notification.
                                                    Toast.makeText(context, context.getString(R.string.loginFailed), Toast.LENGTH_SHORT).show()
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                // This is the same validation chain as type 0, kept in its own copy, so a change
                // to one rule has to be made in both branches.
                if(fullName.value.length==0){
                    Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                }else{
                    if(email.value.length==0){
                        Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                    }else{
                        if(password.value.length==0){
                            Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                        }else{
                            if(confirmPassword.value.length==0){
                                Toast.makeText(context, context.getString(2131755260), Toast.LENGTH_SHORT).show()
                            }else{
                                if(password.value != confirmPassword.value){
                                    Toast.makeText(context, context.getString(2131755515), Toast.LENGTH_SHORT).show()
                                }else{
                                    if(password.value.length.compareTo(8)<0){
                                        Toast.makeText(context, context.getString(2131755513), Toast.LENGTH_SHORT).show()
                                    }else{
                                        if  (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                                            Toast.makeText(context, context.getString(2131755247), Toast.LENGTH_SHORT).show()
                                        }else{
                                            if(!AppConstants.isNetworkAvailable(context)){
                                                Toast.makeText(context, context.getString(2131755481), Toast.LENGTH_SHORT).show()
                                            }else{
                                                // Unlike in type 0, the "notPhone" value written
                                                // here is also what register receives as the phone
                                                // argument.
                                                phoneNumber.value = "notPhone"
                                                // Registration goes through CommonUtils.register
                                                // with a ContextCallback built from the context and
                                                // the value 4; this branch shows no toast of its own
                                                // after starting it.
                                                CommonUtils.register(viewModel,fullName.value,phoneNumber.value,email.value,password.value,ContextCallback(context,4))
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
