/*
 * Shows a labelled single-line field for a name and one for an email. Each keystroke is written
 * back into the caller's MutableState, so the caller owns both values and sees edits at once.
 */
package app.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import app.details.isArabic

@Composable
fun LoggedInUsersFields(nameState: MutableState<String>, emailState: MutableState<String>) {
    var modifier = Modifier
    var verticalArrangement = Arrangement.Top
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        // The label is looked up by a raw resource id, so it depends on that id still existing in
        // the generated resource table.
        var resourceId = 0x7f10027a
        Text(text=stringResource(id=resourceId))
        // Right-to-left layout for Arabic input
        TextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                textStyle = TextStyle(textDirection = if (nameState.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                singleLine = true
        )
        val emailResourceId = 0x7f10027d
        Text(text=stringResource(id=emailResourceId))
        // The email field follows the same rule on its own value, independently of the name field.
        TextField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                textStyle = TextStyle(textDirection = if (emailState.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                singleLine = true
        )
    }
}
