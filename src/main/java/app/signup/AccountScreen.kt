/*
 * Builds the account screen and the switch between the login and sign-up forms. AccountScreen
 * turns the view model's flows and LiveData into Compose state and takes the email from the
 * current Parse user. It runs SubscriptionCheckEffect whenever loginCompleted changes, then passes
 * the login and loading states to AccountScreenBody inside a Scaffold. LoginOrSignUpScreen reads
 * viewModel.showSignUp to pick a form. Each form gets a button that flips that flag to show the
 * other form, plus a welcome animation that is mirrored in compact layouts.
 */
package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import animations.welcomeAnimation
import animations.welcomeAnimation2
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import com.parse.ParseUser

@Composable
fun AccountScreen(navController: NavController, viewModel: OrderViewModel, compact: Boolean) {
    val context = LocalContext.current
    val loggedInState = viewModel.accountStatus.collectAsState()
    val loginCompletedState = viewModel.loginCompleted.collectAsState()
    val isLoadingState = viewModel.isLoading.collectAsState()
    val nameState = viewModel.displayName.observeAsState("")
    // The "empty" placeholder stays in place only until a current Parse user is found below.
    val emailState = remember { mutableStateOf("empty") }
    // This runs during composition, so every recomposition copies the current user's email again;
    // with no user, the previous value is kept.
    ParseUser.getCurrentUser()?.let { user ->
        emailState.value = user.email
    }

    // Re-run whenever the login state flag changes
    LaunchedEffect(loginCompletedState.value) {
        // Because LaunchedEffect is keyed on the value, a change cancels the check still running
        // and starts a new one. The effect gets the state objects, so it sees later updates.
        SubscriptionCheckEffect(navController, viewModel, loginCompletedState, emailState)
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Scaffold() { innerPadding ->
            AccountScreenBody(
                innerPadding, viewModel,
                navController,
                context,
                compact, 0,
                loggedIn = loggedInState,
                isLoading = isLoadingState,
            )
        }
    }
}


@Composable
fun LoginOrSignUpScreen(viewModel: OrderViewModel, context: Context, compact: Boolean, navController: NavController) {
    // Reading showSignUp here means the onClick handlers below, which write to it, trigger a
    // recomposition into the other branch.
    if (viewModel.showSignUp.value) {
        SignUpScreen(viewModel, context, navController, ContextCallback(context, 4), compact)

        Spacer(modifier = Modifier.height(2.dp))
        // Switching to the login form is disabled while a request is under way (isLoading).
        val isSwitchToLoginEnabled = !viewModel.isLoading.value
        TextButton(
            onClick = { viewModel.showSignUp.value = false },
            enabled = isSwitchToLoginEnabled,
            content = { LoginButtonTextLambda.invoke(this) })
        // In compact mode the animation is drawn mirrored; the login branch does the same with
        // welcomeAnimation2.
        welcomeAnimation(mirrored = compact)

    } else // Log in here
    {
        LoginScreen(viewModel, compact = compact)
        Spacer(modifier = Modifier.height(8.dp))
        // Switching to the sign-up form is disabled while a request is under way (isLoading).
        val isSwitchToSignUpEnabled = !viewModel.isLoading.value
        TextButton(
            onClick = { viewModel.showSignUp.value = true },
            enabled = isSwitchToSignUpEnabled,
            content = { SignUpButtonTextLambda.invoke(this) }
        )
        welcomeAnimation2(mirrored = compact)
    }
}
