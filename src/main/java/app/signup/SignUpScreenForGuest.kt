package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants.largeSpacing as cornerRadius
import app.details.isArabic
import app.viewmodel.OrderViewModel

/**
 * Composable function for the sign-up screen for guests.
 *
 * This screen provides a user interface for new users to create an account.
 * It includes input fields for name, email, password, and password confirmation,
 * along with a sign-up button.
 *
 * @param viewModel The OrderViewModel passed to the sign-up action; its loading state disables the button.
 * @param context The context passed to the sign-up action.
 * @param navController The navigation controller.
 * @param bindCheckout A callback supplied by the caller.
 * @param flag A flag supplied by the caller.
 */
@Composable
fun SignUpScreenForGuest(
    viewModel: OrderViewModel,
    context: Context,
    navController: NavController,
    bindCheckout: ContextCallback,
    flag: Boolean
) {

    // State variables to hold the input values for each field
    val fullName = remember { mutableStateOf("") }
    // Each field keeps its text in a MutableState held by remember, so typing survives
    // recomposition; the holders themselves, not their strings, are passed to the sign-up action.
    val emailName = remember { mutableStateOf("") }
    val passwordName = remember { mutableStateOf("") }
    val ConfirmPassName = remember { mutableStateOf("") }
    // Passed to the sign-up action like the others, though no field on this screen writes to it,
    // so it keeps its initial value here.
    val phoneNumber = remember { mutableStateOf("") }

    // One gap, used between every pair of stacked controls.
    val smallSpacing = 8.dp

    // Layout structure of the screen
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Input fields for user details; the name field follows the text's direction
        OutlinedTextField(
            value = fullName.value,
            onValueChange = { fullName.value = it },
            textStyle = TextStyle(
                textDirection = if (fullName.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr
            ),
            label = { Text("Username") },
            leadingIcon = { Icon(Icons.Default.Person, "Summary") },
            shape = RoundedCornerShape(cornerRadius)
        )
        Spacer(Modifier.height(smallSpacing))

        // Email and both password fields are always laid out left to right, whatever script is
        // typed, unlike the name field above.
        OutlinedTextField(
            value = emailName.value,
            onValueChange = { emailName.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text("Email") },
            leadingIcon = { EmailIconLambda2.instance() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            shape = RoundedCornerShape(cornerRadius)
        )
        Spacer(Modifier.height(smallSpacing))

        // Shared visibility of both password fields
        var passwordVisible = remember { mutableStateOf(false) }
        // Tapping either eye icon flips this one flag, so both fields reveal or mask together;
        // masking changes only what is drawn, never the stored value.
        OutlinedTextField(
            value = passwordName.value,
            onValueChange = { passwordName.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text("Password") },
            leadingIcon = { LockIconLambda2.instance() },
            trailingIcon = { PasswordVisibilityIcon(passwordVisible, 5).render() },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            shape = RoundedCornerShape(cornerRadius)
        )
        Spacer(Modifier.height(smallSpacing))

        // Handed to the sign-up action beside the password; this screen never compares the two.
        OutlinedTextField(
            value = ConfirmPassName.value,
            onValueChange = { ConfirmPassName.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text("Confirm Password") },
            leadingIcon = { Icon(Icons.Default.Info, "Summary") },
            trailingIcon = { PasswordVisibilityIcon(passwordVisible, 7).render() },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            shape = RoundedCornerShape(cornerRadius)
        )

        // The button below is disabled whenever viewModel.isLoading holds true.
        Spacer(Modifier.height(smallSpacing))

        // Nested column containing the sign-up button
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Button to trigger the sign-up action
            Button(
                onClick = SignUpClickAction(
                    context,
                    viewModel,
                    fullName,
                    emailName,
                    passwordName,
                    ConfirmPassName,
                    phoneNumber, 0
                ),
                enabled = !viewModel.isLoading.value,
                content = { Text("Sign Up") } // The content (label) of the button
            )
        }
    }
}
