/*
 * Renders the body of a delete confirmation: a prompt, then a text field bound to the caller's
 * name state, so whatever the user types is immediately readable by the caller.
 */
package payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.productlist.isArabic
import com.welralix.oms.R

/**
 * The caller owns name, so other composables that take the same state see each keystroke. Text
 * direction is right-to-left whenever isArabic(name.value) returns true, and left-to-right
 * otherwise.
 */
@Composable
fun DeletePaymentDialogContent(
    name: MutableState<String>,
) {
    // Display the text field for the user to type the confirmation word
    Column {

        Text(text = stringResource(R.string.delete_payment))
        Spacer(modifier = Modifier.height(8.dp))
        // Input field for the confirmation word
        TextField(
            value = name.value,
            onValueChange = { name.value = it },
            textStyle = TextStyle(
                textDirection = if (isArabic(name.value)) TextDirection.Rtl else TextDirection.Ltr),
            label = ButtonContentSlots.deleteFieldLabel
        )

    }
}
