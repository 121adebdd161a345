/*
 * Builds the login form from three local states (email, password and visibility) plus the view
 * model's loading flow. Typing only updates those states; nothing is checked until the button is
 * pressed. The button's AuthActionLambda holds the same email and password state objects and reads
 * them at that moment. The loading flow decides whether the button can be pressed.
 */
package app.signup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.home.CoolAppNameLarge
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/**
 * The login form of the account screen: email and password, and a button that runs the login
 * (AuthActionLambda case 0: the checks, then LoginCoroutine). The button is disabled while a
 * request is under way.
 */
@Composable
fun LoginScreen(viewModel: OrderViewModel, compact: Boolean) {
    val context = LocalContext.current
    // Kept with remember, so typed text survives recomposition but is lost when the form leaves
    // composition.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    // collectAsState recomposes the form whenever the view model's loading flag changes, which
    // re-enables or disables the button.
    val isLoading = viewModel.isLoading.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        CoolAppNameLarge(compact)
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.login), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // Text direction is forced to left-to-right, so an email address keeps its character order
        // inside a right-to-left layout. The email keyboard type only changes the soft keyboard,
        // not what may be typed.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.email)) },
            leadingIcon = { EmailIconLambda2.instance() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        // The trailing icon receives the same passwordVisible state (kind 3), and the
        // transformation below reads it. Changing that state switches the field between dots and
        // plain text on the next recomposition.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.password)) },
            leadingIcon = { LockIconLambda2.instance() },
            trailingIcon = { PasswordVisibilityIcon(passwordVisible, 3).render() },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        // AuthActionLambda gets the state holders rather than their text, so it sees what is typed
        // at the moment of the click. Kind 0 selects the login case.
        Button(
            onClick = AuthActionLambda(context, viewModel, email, password, 0),
            enabled = !isLoading.value,
            content = { LoginButtonTextLambda.invoke(this) }
        )
    }
}
