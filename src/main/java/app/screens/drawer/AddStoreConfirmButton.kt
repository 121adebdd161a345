package app.screens.drawer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/**
 * Confirm button of the add-store dialog: a blank name only marks the field as in error; any other
 * name is saved through [action] and the dialog is closed.
 */
@Composable
fun AddStoreConfirmButton(
    isError: MutableState<Boolean>,
    storeName: MutableState<String>,
    action: AddStoreAction,
    onDismissRequest: () -> Unit,
) {
    TextButton(onClick = {
        if (storeName.value.isBlank()) {
            isError.value = true
        } else {
            action(storeName.value)
            onDismissRequest()
        }
    }) {
        Text(stringResource(R.string.ok))
    }
}
