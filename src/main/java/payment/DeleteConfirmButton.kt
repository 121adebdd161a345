package payment

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DeleteConfirmButton(
    name:  MutableState<String>,
    buttonStyle: Int,
    onClick: () -> Unit
) {

    // Either branch ignores case, so "Delete" or "DELETE" enables both. Any style other than 0
    // takes the store branch.
    when (buttonStyle) {
        // payment dialog: the typed word is compared in lower case
        0 -> {
            TextButton(
                onClick = onClick,
                enabled = name.value.lowercase() == "delete",
                content = ButtonContentSlots.confirmButtonContent
            )
        }
        // store dialog: the typed word is compared in upper case
        else -> {
            TextButton(
                onClick = onClick,
                enabled = name.value.uppercase() == "DELETE",
                content = ButtonContentSlots.confirmButtonContent)
        }
    }

}
