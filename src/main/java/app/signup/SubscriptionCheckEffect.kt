/*
 * When the subscription flag is true, sends the user to HomeScreen with a cleared back stack and
 * resets the view model's loading and login flags. It then starts a background Parse query for the
 * current user's Subscription records and hands the results to TrialSubscriptionCallback. When the
 * flag is false, nothing happens.
 */
package app.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import app.main.DateInputCallback
import app.util.AppHelpers
import app.viewmodel.OrderViewModel

internal suspend fun SubscriptionCheckEffect(navController: NavController, viewModel: OrderViewModel, subscribedState: State<Boolean>, emailState: MutableState<String>): Unit {
        if (subscribedState.value) {
            navController.navigate("HomeScreen", NavigateHomeOptions(navController, 0))
            AppHelpers.closeOrEmpty(viewModel)
            viewModel.loadingState.value = false
            // The login is handled once; the account screen can be opened again afterwards.
            viewModel.loginCompleted.value = false
            // The email is read at this point, so edits made while the query runs are not seen by
            // the callback.
            val email = emailState.value
            val callback = DateInputCallback(viewModel, 1)
            val query = ParseQuery.getQuery<ParseObject>("Subscription")
            query.whereEqualTo("user", ParseUser.getCurrentUser())
            query.findInBackground(
                TrialSubscriptionCallback(
                    email,
                    viewModel,
                    callback
                )
            )
        }
}
