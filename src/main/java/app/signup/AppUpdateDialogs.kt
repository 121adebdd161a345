package app.signup

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.parse.ParseUser
import com.welralix.oms.R

/** Offers an update with the server's [showDialog] message; later dismisses it. */
@Composable
fun AppUpdate(showDialog: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = { Text(showDialog) },
    )
}

/** An update the app requires: only its confirm button closes it. */
@Composable
fun ForceAppUpdate(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(R.string.update_message_fa)) },
    )
}

/** Starts the download once shown and shows its progress bar while [isProgressVisible]. */
@Composable
fun DownloadProgressDialog(isProgressVisible: Boolean, onDismiss: () -> Unit, downloadProgress: () -> Unit) {
    LaunchedEffect(Unit) { downloadProgress() }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        text = {
            Column {
                Text(stringResource(R.string.update_message_fa))
                if (isProgressVisible) LinearProgressIndicator()
            }
        },
    )
}

/** The overflow (more) button; [enabled] gates it, a click runs [onClick]. */
@Composable
fun OverflowIconButton(enabled: Boolean, onClick: () -> Unit, onDismiss: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more))
    }
}

/**
 * Confirms the signed-in user once the typed name matched: the state takes that user's name and the
 * dialog closes.
 */
@Suppress("UNCHECKED_CAST")
fun confirmLoggedInUser(context: Context, usersState: MutableState<*>, dialogState: MutableState<*>) {
    (usersState as MutableState<Any?>).value = ParseUser.getCurrentUser()?.username
    (dialogState as MutableState<Any?>).value = false
}
