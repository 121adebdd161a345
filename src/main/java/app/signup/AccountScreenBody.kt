/*
 * Renders the account area as a single lazy item whose column shows either the logged-in user
 * screen or the login/sign-up screen. The choice comes from loggedIn on each recomposition.
 */
package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

@Composable
fun AccountScreenBody(values: PaddingValues, viewModel: OrderViewModel, navController: NavController, context: Context, isTablet: Boolean, changed: Int, loggedIn: State<Boolean>, isLoading: State<Boolean>) {
    LazyColumn {
        item {
            // Padding from values is applied before fillMaxSize, so the inset stays around the
            // filled area instead of inside the content.
            var modifier = Modifier.padding(values)
            modifier = modifier.fillMaxSize()
            Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Reading loggedIn.value and isLoading.value here subscribes this scope to both
                // states, so either change recomposes and can swap the screen.
                if (loggedIn.value) {
                    LoggedInUsersScreen(viewModel, navController, context, isTablet, isLoading.value)
                } else {
                    LoginOrSignUpScreen(viewModel, context, isTablet, navController)
                }
            }
        }
    }
}
