/*
 * Builds the signed-in account screen from view-model state and stored preferences. The name, the
 * registration flag and the subscription end are observed as state, so the column redraws when
 * they change. The email is read straight from the current Parse user on each recomposition. The
 * password change uses a local toggle and text state. The upgrade card's values come from
 * rememberPreference, which reads each preference once from the data store.
 */
package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.core.CommonUtils
import app.datastore.flow.DataResult
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R
import kotlinx.coroutines.flow.first

/**
 * The account screen of a signed-in user: who is signed in, the subscription's end, the form that
 * turns a guest account into a registered one (guests only), change password, log out, and the
 * upgrade card (PurchaseSubscription) with the prices the remote config stored.
 */
@Composable
fun LoggedInUsersScreen(viewModel: OrderViewModel, navController: NavController, context: Context, isTablet: Boolean, isLoading: Boolean) {
    // observeAsState starts with an empty name until the LiveData delivers its first value.
    val name = viewModel.displayName.observeAsState("")
    // A registered (not guest) account is signed in.
    val registered = viewModel.badgeState.collectAsState()
    val subscriptionEnd = viewModel.subscriptionEndDate.collectAsState()
    // Both states are kept with remember, so the open field and any typed password survive
    // recomposition but reset once the screen leaves composition.
    val showPasswordDialog = remember { mutableStateOf(false) }
    val newPassword = remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))
        Text(text = name.value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        // Shows an empty line when no user is signed in or the user has no email.
        Text(text = ParseUser.getCurrentUser()?.email ?: "", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        // An empty end date picks the no-subscription text; any other value is inserted into the
        // subscription-until message.
        Text(
            text = if (subscriptionEnd.value.isEmpty()) stringResource(R.string.account_no_subscription)
            else stringResource(R.string.account_subscription_until, subscriptionEnd.value),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(8.dp))
        if (!registered.value) {
            Text(text = stringResource(R.string.account_guest), style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(8.dp))
            // ScreenContentLambda2 builds the guest upgrade form and it is invoked at once. It
            // receives !isLoading along with the view model, context and navigation controller.
            ScreenContentLambda2(viewModel, context, navController, !isLoading)()
            Spacer(Modifier.height(8.dp))
        }
        // Disabled while isLoading is true, as is the log-out button below.
        Button(onClick = { showPasswordDialog.value = true }, enabled = !isLoading) {
            Text(stringResource(R.string.change_password))
        }
        // The new password's field and its buttons open under the button, in the screen itself.
        if (showPasswordDialog.value) {
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = { newPassword.value = it },
                label = { Text(stringResource(R.string.password)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
            Row {
                // At least 8 characters: the new password is saved on the Parse user and the
                // field closes; SaveToastCallback reports the result.
                TextButton(onClick = ValidateCredentialsAction(context, newPassword, showPasswordDialog, 0)) { Text(stringResource(R.string.ok)) }
                // Cancel only hides the field. The typed text stays in newPassword and reappears
                // when the field is opened again.
                TextButton(onClick = { showPasswordDialog.value = false }) { Text(stringResource(R.string.cancel)) }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The log-out runs straight from the click with the view model; this screen asks for no
        // confirmation.
        OutlinedButton(onClick = { CommonUtils.logout(viewModel) }, enabled = !isLoading) {
            Text(stringResource(R.string.logout))
        }
        Spacer(Modifier.height(16.dp))
        // Each argument is its own preference state, chosen by selector number, so the order must
        // match PurchaseSubscription's parameters. Each default must have the type that selector
        // yields. Selector 28 is passed as its current value; reading it here means this screen
        // recomposes and passes the loaded string once the read lands.
        PurchaseSubscription(
            LocalLayoutDirection.current == LayoutDirection.Rtl,
            rememberPreference(viewModel, 23, 0),
            viewModel,
            rememberPreference(viewModel, 25, 0),
            rememberPreference(viewModel, 19, 0),
            rememberPreference(viewModel, 20, ""),
            rememberPreference(viewModel, 28, "").value,
            context,
            rememberPreference(viewModel, 24, 0),
            rememberPreference(viewModel, 26, 0),
            rememberPreference(viewModel, 21, 0),
            rememberPreference(viewModel, 18, 0),
            rememberPreference(viewModel, 22, 0),
            rememberPreference(viewModel, 2, false),
        )
    }
}

/** A preference as PrefFlowCollector reads it at [selector] (with its default), read once. */
@Composable
private fun <T> rememberPreference(viewModel: OrderViewModel, selector: Int, initial: T): MutableState<T> {
    // Starts at initial, so the first frames show the default until the data store answers.
    val state = remember { mutableStateOf(initial) }
    // Keyed on selector, so the read runs once per selector value and is relaunched only if the
    // selector changes.
    LaunchedEffect(selector) {
        // first() takes only the value stored at that moment, so later changes to the preference
        // are not picked up. The cast to T is unchecked, so initial must match the type DataResult
        // gives for that selector.
        @Suppress("UNCHECKED_CAST")
        state.value = DataResult(viewModel.preferences.dataStore.data, selector).first() as T
    }
    return state
}
