/*
 * Builds two Compose screens: an arithmetic check that reports pass or fail through a callback,
 * and a sign-up form that keeps each field in remembered MutableState. The form's text fields
 * write straight into these state holders. The same holders are passed by reference to
 * GuestSignUpAction or SignUpClickAction when a button is clicked, so each action reads the values
 * as they are at click time. Both buttons stay disabled while the view model's isLoading state is
 * true, which blocks a second submission while one is running.
 */
package app.signup

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants
import app.details.isArabic
import app.home.CoolAppNameLarge
import app.viewmodel.OrderViewModel

/**
 * Small arithmetic check; reports whether the typed answer matches the problem.
 */
@Composable
fun MathProblemCheck(onComplete: (Boolean) -> Unit) {
    // The problem is made once inside remember, so it stays the same across recompositions and the
    // typed answer is always checked against the text on screen. A fresh problem appears when this
    // composable leaves composition and comes back, or when the activity is recreated. The pair
    // holds the display text and the expected result; for example, a = 3 and b = 7 give ("3 + 7",
    // 10).
    val problem by remember {
        mutableStateOf(
            listOf("+")
                .random()
                .let { operator ->
                    val a = (1..10).random()
                    val b = (1..10).random()
                    // With the "+" operator the expected value is a + b, so with both operands
                    // drawn from 1..10 the answer lies in 2..20.
                    Pair("$a $operator $b", if (operator == "+") a + b else a * b)
                }
        )
    }
    // The answer is kept as raw text so the field can hold empty or partial input; it is parsed
    // only when checked.
    val answer = remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(problem.first, style = MaterialTheme.typography.headlineMedium)
        // Centred left-to-right text keeps the digits in order even under a right-to-left locale,
        // and the number keyboard limits what is easy to type.
        OutlinedTextField(
            value = answer.value,
            onValueChange = { answer.value = it },
            modifier = Modifier.padding(horizontal = 16.dp),
            textStyle = TextStyle(
                textAlign = TextAlign.Center,
                textDirection = TextDirection.Ltr
            ),
            label = { Text(stringResource(R.string.enter_answer)) },
            leadingIcon = { Icon(Icons.Filled.Info, "") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )

        // Re-checks the answer each time it changes.
        LaunchedEffect(answer.value) {
            // This runs on first composition as well as after each edit, so onComplete(false)
            // fires at once for the empty field. toIntOrNull gives null for empty, non-numeric,
            // padded or out-of-range text, and null never equals the Int answer, so all of these
            // report false. Typing "10" for "3 + 7" reports true, but a further digit ("105")
            // reports false again, so the caller must act on the latest value.
            onComplete(answer.value.toIntOrNull() == problem.second)
        }
    }
}

/** Composable registration form. */
@Composable
fun SignUpScreen(viewModel: OrderViewModel, ctx: Context, nav: NavController, act: ContextCallback, isTabletOr: Boolean) {
    // The form's state uses remember, not rememberSaveable, so typed values are lost if the
    // activity is recreated, for example on rotation.
    val fullName = remember { mutableStateOf("") }
    val emailInput = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val termsAccepted = remember { mutableStateOf(false) }
    val isSubmitted = remember { mutableStateOf(false) }
    // This comes from the view model rather than local state, so loading started by either action
    // disables both buttons until the view model clears it.
    val isLoading = viewModel.isLoading

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        CoolAppNameLarge(isTabletOr)
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.create_guest_account),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(16.dp))
        // A new action object is built from the current state holders and invoked on every click.
        // Its arguments put errorMessage before emailInput, which is a different order from the
        // one SignUpClickAction takes.
        OutlinedButton(
            onClick = { GuestSignUpAction(ctx, viewModel, fullName, errorMessage, emailInput, password).invoke() },
            enabled = !isLoading.value,
            border = BorderStroke(1.dp, AppConstants.colorAccentLime),
            content = { Text(stringResource(R.string.create_guest_account)) }
        )
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.sign_up), style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        // Text direction is chosen again on each recomposition from the current name, so the field
        // switches to right-to-left as soon as isArabic() returns true for what has been typed.
        OutlinedTextField(
            value = fullName.value,
            onValueChange = { fullName.value = it },
            textStyle = TextStyle(textDirection = if (fullName.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
            label = { Text(stringResource(R.string.full_name)) },
            leadingIcon = { Icon(Icons.Filled.Person, "") },
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        // The email and password fields are fixed to left-to-right so their characters keep their
        // order whatever the locale or the script being typed.
        OutlinedTextField(
            value = emailInput.value,
            onValueChange = { emailInput.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.email)) },
            leadingIcon = { Icon(Icons.Filled.Email, "") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        // One flag drives both password fields. It is handed to the trailing icon of each field,
        // and both visualTransformation choices read it, so revealing one password also reveals
        // the other.
        val isPasswordVisible = remember { mutableStateOf(false) }
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.password)) },
            leadingIcon = { Icon(Icons.Filled.Lock, "") },
            trailingIcon = { PasswordVisibilityIcon(isPasswordVisible, 9).render() },
            visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = confirmPassword.value,
            onValueChange = { confirmPassword.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.confirm_password)) },
            leadingIcon = { Icon(Icons.Filled.Lock, "") },
            trailingIcon = { PasswordVisibilityIcon(isPasswordVisible, 11).render() },
            visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            shape = RoundedCornerShape(AppConstants.largeSpacing)
        )
        Spacer(Modifier.height(8.dp))
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Unlike the guest button, this one also passes confirmPassword. Apart from this call,
            // confirmPassword is read only by its own text field.
            Button(
                onClick = {
                    SignUpClickAction(ctx, viewModel, fullName, emailInput, password, confirmPassword, errorMessage, 1).invoke()
                },
                enabled = !isLoading.value,
                content = { Text(stringResource(R.string.sign_up)) }
            )
        }
    }
}
