/*
 * Builds the body of a delete-store confirmation dialog: a message with the count between two
 * string resources, a prompt, and a text field bound to state that the caller holds and reads.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.details.isArabic

class ConfirmDeleteStoreDialogContent(
    private val state: MutableState<String>,
    private val count: Int,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // The count is concatenated with no added spaces, so any spacing around it must come
            // from the two resources themselves.
            Text(stringResource(2131755631) + count + stringResource(2131755502))
            Spacer(modifier = Modifier.height(16.dp))
            Text(stringResource(2131755544))
            Spacer(modifier = Modifier.height(8.dp))
            // Each keystroke writes to state and triggers recomposition, which re-chooses the
            // direction: right-to-left whenever isArabic returns true for the current value.
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                textStyle =
                    TextStyle(
                        textDirection = if (state.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr,
                    ),
                label = { Text(stringResource(2131755543)) },
            )
        }
    }
}
