/*
 * Renders a dialog's cancel text button, which only forwards the click to the caller's dismiss
 * handler.
 */
package app.screens.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Cancel button of a dialog: runs [onDismissRequest]. */
@Composable
fun DialogDismissButton(onDismissRequest: () -> Unit) {
    TextButton(onClick = onDismissRequest) {
        Text(stringResource(R.string.cancel))
    }
}
